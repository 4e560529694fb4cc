package jp.co.prirevia.join.presentation.call.ongoing

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager

/**
 * Announces a call from the foreground: it posts the ongoing-call notification (built by
 * CallNotificationHandler's helper, under the contact's ongoing-call id) as a foreground service,
 * then leaves the notification in place and stops, so the handler can take it down by that id when
 * the call is cancelled or answered elsewhere. The media session itself comes with the calls part.
 */
class CallOngoingService : Service() {

    object Starter {
        fun start(
            context: Context,
            callType: JoinCallStatus,
            callMediaType: RtcMediaType,
            remoteTenants: List<String>,
            groupId: String?
        ) {
            val intent = Intent(context, CallOngoingService::class.java)
                .putExtra(CallActivity.EXTRA_CALL_STATUS, callType)
                .putExtra(CallActivity.EXTRA_MEDIA_TYPE, callMediaType)
                .putStringArrayListExtra(CallActivity.EXTRA_REMOTE_TENANTS, ArrayList(remoteTenants))
                .putExtra(CallActivity.EXTRA_GROUP_ID, groupId)
            ContextCompat.startForegroundService(context, intent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val status = intent?.getSerializableExtra(CallActivity.EXTRA_CALL_STATUS) as? JoinCallStatus ?: JoinCallStatus.CALLING
        val mediaType = intent?.getSerializableExtra(CallActivity.EXTRA_MEDIA_TYPE) as? RtcMediaType ?: RtcMediaType.AUDIO
        val remoteTenantId = intent?.getStringArrayListExtra(CallActivity.EXTRA_REMOTE_TENANTS)?.firstOrNull()
        val groupId = intent?.getStringExtra(CallActivity.EXTRA_GROUP_ID)
        val manager = JoinNotificationManager.instance ?: JoinNotificationManager(this)
        val incoming = status == JoinCallStatus.INCOMING
        val notification = manager.build(
            if (incoming) JoinNotification.Type.INCOMING_CALL else JoinNotification.Type.IN_CALL,
            JoinNotification.Group.C
        )
        CallNotificationHandler.helper.buildOngoingCallNotification(
            notification = notification,
            context = this,
            incoming = incoming,
            callStatus = status,
            callMediaType = mediaType,
            remoteTenantId = remoteTenantId,
            groupId = groupId
        )
        startForeground(notification.id, notification.builder.build())
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        val starter = Starter
    }
}
