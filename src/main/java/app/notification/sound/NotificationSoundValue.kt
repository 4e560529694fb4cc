package app.notification.sound

import core.callback.SoundCallback
import jp.co.prirevia.join.domain.model.settings.NotificationSound

/**
 * A SoundCallback that carries a single NotificationSound value.
 */
class NotificationSoundValue(val notificationSound: NotificationSound) : SoundCallback
