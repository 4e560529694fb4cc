/*
 * Holds app-wide settings that are read together: the notification sound, the session expiry, and
 * whether notification content may be shown.
 */
package app.domain.settings

import jp.co.prirevia.join.domain.model.SessionExpiry
import jp.co.prirevia.join.domain.model.settings.NotificationSound

data class GlobalSettings(
    val notificationSound: NotificationSound,
    val sessionExpiry: SessionExpiry,
    val canShowNotificationContent: Boolean,
)
