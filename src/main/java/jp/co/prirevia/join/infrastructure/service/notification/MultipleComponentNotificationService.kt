/*
 * Implements NotificationSoundStore by combining four collaborators. The REST client stores the
 * chosen sound as a server setting, and the notification manager supplies enablement, channel
 * readiness and the default sound URI. The custom sound store handles installing sounds, and the
 * raw-resource provider turns a sound's resource name into a URI. Fetching and selecting a sound
 * are suspend calls whose client results are turned into Outcome values by mappers created on each
 * call. The boolean checks read local state synchronously.
 */
package jp.co.prirevia.join.infrastructure.service.notification

import android.net.Uri
import android.os.Build
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ModifiableSettings
import jp.co.prirevia.util.notification.JoinNotificationManager
import app.notification.sound.NotificationSoundStore
import app.notification2.NotificationSoundStore as CustomNotificationSoundStore
import app.notification2.NotificationSoundSettingsMapper
import app.notification2.NotificationSoundMapper as SettingsNotificationSoundMapper
import app.error.Outcome
import app.resource.RawResourceUriProvider

internal class MultipleComponentNotificationService(
    private val apiClient: JoinRestPrivateApiClient,
    private val notificationManager: JoinNotificationManager,
    private val notificationSoundInstaller: CustomNotificationSoundStore,
    private val resourceLoader: RawResourceUriProvider,
) : NotificationSoundStore {

    /**
     * True only below API 26 (Oreo). On 26 and above this is false.
     */
    override fun isAvailable() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /**
     * An empty list of sounds to install makes this return true.
     */
    override fun isSilent() = notificationSoundInstaller.getSoundsToInstall().isEmpty()

    /**
     * True below Android 10 while the external storage write permission is missing.
     */
    override fun isPlayable() = notificationSoundInstaller.hasPermissionForThisVersion

    override fun isCustomSound() = notificationManager.areNotificationsEnabled()
    override fun isPreviewing() = notificationManager.isChannelReady()

    override suspend fun fetchSelectedSound(): Outcome<NotificationSound> {
        val result = apiClient.getSettings()
        // The settings mapper converts the raw settings result into an Outcome holding the
        // selected sound.
        return SettingsNotificationSoundMapper().toResult(result)
    }

    override suspend fun selectSound(sound: NotificationSound): Outcome<NotificationSound> {
        // Only the sound's identifier is sent to the server.
        val result = apiClient.modifySettings(
            settings = ModifiableSettings(sound.identifier)
        )

        return NotificationSoundSettingsMapper().toResult(result)
    }

    /**
     * Whatever the sound store's install call returns becomes this method's result.
     */
    override fun resetToDefault() = notificationSoundInstaller.installSoundsAsSystemNotifications()

    override fun getSoundUri(notificationSound: NotificationSound): Uri? {
        // Default notification sound is not a resource; it is resolved
        // through the notification manager.
        return if (notificationSound == NotificationSound.DEVICE_DEFAULT) {
            notificationManager.defaultNotificationSoundUri
        } else {
            // A sound without a resource name resolves to a null URI.
            notificationSound.soundResourceName?.let { name -> resourceLoader.getRawResourceUri(name) }
        }
    }
}
