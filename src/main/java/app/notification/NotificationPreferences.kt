package app.notification

import jp.co.prirevia.util.notification.JoinNotificationManager

/**
 * What GroupServiceFactory builds for its kinds other than 0-2: the notification preferences kept by
 * the app's notification manager. No injector asks for this kind.
 */
class NotificationPreferences(val notificationManager: JoinNotificationManager)
