package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util3.NetworkMonitor
import injection.Injector
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager
import logging.Logger
import javax.inject.Inject

/**
 * Keeps a call in the foreground: it posts the ongoing-call notification (built by
 * CallNotificationHandler's helper, under the contact's ongoing-call id) as a foreground service
 * and stays until the call service reports the call over (then the handler's id is free to be
 * taken down). While it runs it shows the missed calls the call service reports and tells the user
 * when the network is lost. Injected through the root injector (CallOngoingServiceInjector).
 */
class CallOngoingService : LifecycleService() {

    @Inject
    lateinit var callNotificationHandler: CallNotificationHandler

    @Inject
    lateinit var callApplicationService: CallApplicationService

    @Inject
    lateinit var joinNotificationManager: JoinNotificationManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private val mainHandler = Handler(Looper.getMainLooper())

    private val binder = LocalBinder()

    /** The call's status text for the bound call screen. */
    private val mutableText = MutableLiveData<String>()
    val text: LiveData<String> get() = mutableText

    /** What the call screen binds to: this service. */
    inner class LocalBinder : Binder() {
        fun getService(): CallOngoingService = this@CallOngoingService
    }

    private val networkStateCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            // The callback runs off the main thread: the toast is shown on it.
            mainHandler.post {
                Toast.makeText(this@CallOngoingService, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show()
            }
        }
    }

    object Starter {
        fun start(
            context: Context,
            callType: JoinCallStatus,
            callMediaType: RtcMediaType,
            remoteTenants: List<String>,
            groupId: String?
        ) {
            val intent = Intent(context, CallOngoingService::class.java)
                .putExtra(CallActivity.EXTRA_CALL_STATE, callType)
                .putExtra(CallActivity.EXTRA_CALL_TYPE, callMediaType)
                .putStringArrayListExtra(CallActivity.EXTRA_USER_ID, ArrayList(remoteTenants))
                .putExtra(CallActivity.EXTRA_GROUP_JID, groupId)
            ContextCompat.startForegroundService(context, intent)
        }
    }

    override fun onCreate() {
        // The fields are set before any observer can read them.
        Injector.inject(this)
        super.onCreate()
        logger.log("Call ongoing service created")
        callApplicationService.missedCalls.observe(this) {
            callNotificationHandler.showMissedCallNotification(this, it.callId, it.userId, it.userName)
        }
        callApplicationService.callStatus.observe(this) {
            if (it != null && (it.isEnded() || it.isMissed() || it == JoinCallStatus.STOP_NOW)) {
                logger.log("Call ongoing service stopped")
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        networkMonitor.registerNetworkCallback(networkStateCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val status = intent?.getSerializableExtra(CallActivity.EXTRA_CALL_STATE) as? JoinCallStatus ?: JoinCallStatus.CALLING
        val mediaType = intent?.getSerializableExtra(CallActivity.EXTRA_CALL_TYPE) as? RtcMediaType ?: RtcMediaType.AUDIO
        val remoteTenantId = intent?.getStringArrayListExtra(CallActivity.EXTRA_USER_ID)?.firstOrNull()
        val groupId = intent?.getStringExtra(CallActivity.EXTRA_GROUP_JID)
        val incoming = status == JoinCallStatus.INCOMING
        val notification = joinNotificationManager.build(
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
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(networkStateCallback)
        super.onDestroy()
    }

    companion object {
        val starter = Starter
    }
}
