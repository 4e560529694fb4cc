package app.notification3

import androidx.annotation.StringRes
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.settings.NotificationSound

/** A notification sound as the settings show it: the sound and the label of its name. */
enum class NotificationSoundOption(val sound: NotificationSound, @StringRes val labelResId: Int) {
    DEVICE_DEFAULT(NotificationSound.DEVICE_DEFAULT, R.string.join_notification_sound_device_default),
    BELL(NotificationSound.BELL, R.string.join_notification_sound_bell),
    CHIME(NotificationSound.CHIME, R.string.join_notification_sound_chime),
    KALIMBA(NotificationSound.KALIMBA, R.string.join_notification_sound_kalimba),
    MARIMBA(NotificationSound.MARIMBA, R.string.join_notification_sound_marimba),
    MOISTURE(NotificationSound.MOISTURE, R.string.join_notification_sound_moisture),
    WALKER(NotificationSound.WALKER, R.string.join_notification_sound_walker),
    ALARM1(NotificationSound.ALARM1, R.string.join_notification_sound_alarm1),
    ALARM2(NotificationSound.ALARM2, R.string.join_notification_sound_alarm2),
    PAGER(NotificationSound.PAGER, R.string.join_notification_sound_pager);

    companion object {
        /** The option of a sound; a sound with none (UNKNOWN) shows as the device default. */
        fun fromNotificationSound(sound: NotificationSound): NotificationSoundOption =
            values().firstOrNull { it.sound == sound } ?: DEVICE_DEFAULT

        fun all(): List<NotificationSoundOption> = values().toList()
    }
}
