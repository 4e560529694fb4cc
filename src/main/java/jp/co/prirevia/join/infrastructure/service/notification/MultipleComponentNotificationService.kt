package jp.co.prirevia.join.infrastructure.service.notification

import android.net.Uri
import android.os.Build
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ModifiableSettings
import jp.co.prirevia.util.notification.JoinNotificationManager
import notification.NotificationSoundStore
import notificationsound.CustomNotificationSoundStore
import app.notification2.NotificationSoundSettingsMapper
import app.notification2.SettingsNotificationSoundMapper
import app.error.Outcome
import app.resource.RawResourceUriProvider

class MultipleComponentNotificationService(
    private val apiClient: JoinRestPrivateApiClient,
    private val notificationManager: JoinNotificationManager,
    private val notificationSoundInstaller: CustomNotificationSoundStore,
    private val resourceLoader: RawResourceUriProvider,
) : NotificationSoundStore {

    /**
     * True only below API 26 (Android 8.0).
     */
    override val isAvailable
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /**
     * Silent exactly when the installer has no sounds left to install.
     */
    override val isSilent get() = notificationSoundInstaller.soundsToInstall.isEmpty()

    /**
     * True below Android 10 while the external storage write permission is missing.
     */
    override val isPlayable get() = notificationSoundInstaller.hasPermissionForThisVersion

    /**
     * Delegated by property reference, so each read returns the manager's current state rather
     * than a value captured at construction.
     */
    override val isCustomSound by notificationManager::isPlaying
    override val isPreviewing by notificationManager::isPreviewActive

    override suspend fun getNotificationSound(): Outcome<NotificationSound> {
        val result = apiClient.getSettings()
        return SettingsNotificationSoundMapper().map(result)
    }

    override suspend fun setNotificationSound(sound: NotificationSound): Outcome<NotificationSound> {
        // Only the sound identifier is sent; the mapper turns the settings response back into a
        // NotificationSound outcome.
        val result = apiClient.modifySettings(
            settings = ModifiableSettings(sound.identifier)
        )

        return NotificationSoundSettingsMapper().map(result)
    }

    /**
     * Resetting reinstalls the installer's sounds as system notification sounds; no settings
     * request is sent.
     */
    override fun resetToDefault() = notificationSoundInstaller.installSoundsAsSystemNotifications()

    override fun getSoundUri(notificationSound: NotificationSound): Uri? {
        // Default notification sound is not a resource; it is resolved
        // through the notification manager.
        return if (notificationSound == NotificationSound.DEVICE_DEFAULT) {
            notificationManager.defaultNotificationSoundUri
        } else {
            // A non-default sound without a resource name yields null instead of falling back to
            // the device default.
            notificationSound.soundResourceName?.let { name -> resourceLoader.getRawResourceUri(name) }
        }
    }
}
