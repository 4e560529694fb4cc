package tracker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.NotificationConfigurator
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the user that the location tracking of a case has stopped (CaseLocationTrackerService
 * broadcasts it with the case id). The notification is posted under the TRACKER type's id, the one
 * XmppService removes when the session ends; tapping it opens the case.
 */
@Singleton
class TrackerNotificationHandler @Inject constructor(
    private val notificationManager: JoinNotificationManager,
    private val notificationService: NotificationApplicationService
) : NotificationConfigurator() {

    override val channelId: String
        get() = "ACTION_NOTIFICATION_CASE_LOCATION_TRACKER_STOPPED"

    override fun handleIntent(context: Context, intent: Intent) {
        if (!notificationService.areNotificationsEnabled() || !notificationManager.isChannelReady()) return
        val caseId = intent.getStringExtra("CASE_ID") ?: return
        val notification = notificationManager.build(JoinNotification.Type.TRACKER, null)
        val openCase = HomeActivity.createIntent(context, HomePage.CASES).putExtra("emgCaseId", caseId)
        val contentIntent = PendingIntent.getActivity(
            context, notification.id, openCase, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        configure(notification.builder, context, notificationService)
        notification.builder
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.join_notification_tracking_stopped))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        notificationManager.show(notification)
    }
}
