/*
 * Keeps notification preferences in the settings store and keeps the locally stored notification
 * sound in step with the sound held by the server. Fetching and setting the remote sound both end
 * in applyNotificationSound. That method writes the identifier and posts a NotificationSoundValue
 * event only when the sound differs from the stored one. scheduleNotificationAlarm sets an exact
 * wake-up broadcast to ActionReceiver after the remind-me-later period, and the broadcast carries
 * the original intent.
 */
package jp.co.prirevia.join.application.service.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock

import app.error.ErrorInfo
import app.error.Outcome
import app.notification.sound.NotificationSoundStore
import app.notification.sound.NotificationSoundValue
import app.settings2.SettingsStore
import core.callback.ResultHandler

import java.util.Random

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.receivers.ActionReceiver

import androidx.core.app.AlarmManagerCompat

@Singleton
class NotificationApplicationService @Inject constructor(
    val preferencesManager: SettingsStore,
    val notificationService: NotificationSoundStore,
    private val eventSource: ResultHandler
) {
    /**
     * Defaults to true when the key has never been written, so notifications count as enabled
     * until turned off.
     */
    fun areNotificationsEnabled(): Boolean = preferencesManager.appPreferences
        .getBoolean("are_notifications_enabled", true)

    fun setNotificationsEnabled(enabled: Boolean) = preferencesManager.appPreferences.edit()
        .putBoolean("are_notifications_enabled", enabled).apply()

    /**
     * Defaults to false, so content stays hidden until the setting is written.
     */
    fun canShowNotificationContent(): Boolean = preferencesManager.appPreferences
        .getBoolean("can_show_notification_content", false)

    /**
     * A fetched sound that fails isValid() turns the successful fetch into ErrorInfo(-29) with
     * detail 33, and the stored sound is left unchanged. A failed fetch, or a success with no
     * value, is returned as it is.
     */
    suspend fun getRemoteCurrentNotificationSound(): Outcome<NotificationSound> {
        var outcome = notificationService.fetchSelectedSound()
        outcome.value.takeIf { outcome.isSuccess && it != null }
            ?.let {
                if (it.isValid()) {
                    applyNotificationSound(it)
                } else {
                    outcome = Outcome(ErrorInfo(-29, details = listOf(33)))
                }
            }
        return outcome
    }

    fun scheduleNotificationAlarm(context: Context, originalIntent: Intent) {
        // The elapsed-realtime base matches ELAPSED_REALTIME_WAKEUP below, so wall-clock changes
        // do not move the alarm. For example, a period of 600000 ms fires ten minutes after this
        // call.
        val triggerAtMillis = SystemClock.elapsedRealtime() +
            preferencesManager.remindMeLaterPeriod.lengthMs

        val intent = Intent(context, ActionReceiver::class.java)
        // ActionReceiver reads these extras: action 1, the re-notify flag, and the intent to show
        // again.
        intent.putExtra("action", 1)
        intent.putExtra("should_re_notify", true)
        intent.putExtra("original_intent", originalIntent)

        // A random request code makes each reminder its own PendingIntent instead of one that may
        // match an earlier reminder with an equal intent.
        val requestCode = Random().nextInt()
        val flags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
        // FLAG_ONE_SHOT is passed on both branches, so the broadcast can be sent only once.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            if (PendingIntent.FLAG_ONE_SHOT != flags) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.let { myAlarm ->
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                myAlarm,
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        }
    }

    /**
     * Compares with the stored sound first, so applying the same sound again writes nothing and
     * posts no event.
     */
    fun applyNotificationSound(notificationSound: NotificationSound) {
        if (notificationSound != preferencesManager.notificationSound) {
            preferencesManager.appPreferences.edit()
                .putString("notification_sound_identifier", notificationSound.identifier)
                .apply()
            // The event is posted after the write has been queued, so listeners that read the
            // setting see the new identifier.
            eventSource.post(NotificationSoundValue(notificationSound))
        }
    }

    /**
     * On success the sound the server returns is applied, not the requested one. In every other
     * case, including a success with no value, outcome.error is wrapped and returned.
     */
    suspend fun setRemoteCurrentNotificationSound(sound: NotificationSound): Outcome<Unit> {
        val outcome = notificationService.selectSound(sound)
        return outcome.value.takeIf { outcome.isSuccess && it != null }
            ?.let {
                applyNotificationSound(it)
                return@let Outcome<Unit>(Unit)
            } ?: run { Outcome<Unit>(outcome.error) }
    }

    fun isNotificationChannelReady(): Boolean = notificationService.isAvailable()

    fun isNotificationSystemEnabled(): Boolean = notificationService.isCustomSound()

    /**
     * Reads only the locally stored setting; the server is not asked.
     */
    fun getNotificationSound(): NotificationSound = preferencesManager.notificationSound
}
