/*
 * Runs a foreground Android service that keeps a call alive. The service is started with the
 * call's status, media type, user ids and group id, and it posts a notification that reopens the
 * call screen. It reacts to three LiveData streams from callApplicationService. callStatus stops
 * the service on an ending status and starts a one-second timer on IN_CALL. ringState drives one
 * shared MediaPlayer through playTone, playRingtone and stopTone, and currentRingtoneRes records
 * which raw resource is playing so repeats are skipped. Bound clients reach the instance through
 * LocalBinder, and onDestroy releases the player, vibration, network callback and coroutine job.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.os.Vibrator
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.util3.NetworkMonitor
import logging.Logger
import jp.co.prirevia.util.notification.JoinNotificationManager
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import app.call.ongoing.CallTimerTask
import jp.co.prirevia.join.receivers.notifications.setVibratePattern

import injection.Injector

import java.io.IOException

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RingState
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.util.notification.JoinNotification

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallOngoingService : LifecycleService(), CoroutineScope {
    /** Starts the service for a call, as the call screen and the call notifications do. */
    object Starter {
        /**
         * Passes its arguments straight to startCallService, so both entry points build the same
         * intent.
         */
        fun start(
            context: Context,
            callType: JoinCallStatus,
            callMediaType: RtcMediaType,
            remoteTenants: List<String>,
            groupId: String?
        ) = startCallService(context, callType, callMediaType, remoteTenants, groupId)
    }

    companion object {
        /**
         * Exposes the Starter object from the companion, so callers can write
         * CallOngoingService.starter.start(...).
         */
        val starter = Starter

        @JvmStatic
        fun startCallService(
            context: Context,
            callStatus: JoinCallStatus,
            callType: RtcMediaType,
            userIds: List<String>,
            groupId: String?
        ) {
            // The extras use CallActivity's keys, and onStartCommand reads them back with the same
            // keys.
            val serviceIntent = Intent(context, CallOngoingService::class.java)
            serviceIntent.putExtra(CallActivity.EXTRA_CALL_TYPE, callType)
            serviceIntent.putExtra(CallActivity.EXTRA_CALL_STATE, callStatus)
            serviceIntent.putStringArrayListExtra(CallActivity.EXTRA_USER_ID, ArrayList(userIds))
            serviceIntent.putExtra(CallActivity.EXTRA_GROUP_JID, groupId)
            // On Android 8.0 and later the service is started with startForegroundService, which
            // obliges it to call startForeground soon after. onStartCommand does that on the first
            // start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }

    private lateinit var notificationManager: NotificationManager
    private var notification: JoinNotification? = null
    /**
     * Becomes true once startForeground has run, and is reset on an ending status. While it is
     * true, later start intents without the end-call action rebuild nothing.
     */
    private var serviceForeground: Boolean = false
    /**
     * Holds the posted CallTimerTask. A non-null value means the timer is running, and the IN_CALL
     * branch starts a timer only when this is null.
     */
    var stopRunnable: Runnable? = null
    private var ringCount: Int = 0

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

    /**
     * A start intent carrying this action leaves the call instead of building the notification.
     */
    private val actionEndCall = "ACTION_END_CALL"
    /**
     * Coroutines run on the main thread and are children of job, so cancelling job in onDestroy
     * stops them. The getter reads job on each access, so declaring job after it is harmless.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private val binder = LocalBinder()
    private var job = Job()
    /**
     * launch moves the toast onto the main dispatcher, whichever thread the callback arrives on.
     */
    private val networkStateCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
            launch {
                Toast.makeText(
                    this@CallOngoingService,
                    getString(R.string.no_connectivity),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Created on the thread that constructs the service. It posts the call timer and removes it
     * when the call ends.
     */
    val handler = Handler()
    /**
     * The timer writes the elapsed-time text here, and clients read it through text.
     */
    val mutableText = MutableLiveData<String>()
    /** The seconds the call has been in (CallTimerTask counts them into the text) */
    var counter = 0
    val text: LiveData<String> get() = mutableText

    private val ringtoneRes: Int = jp.co.prirevia.join.R.raw.ringtone
    private val callingRes: Int = jp.co.prirevia.join.R.raw.calling
    private val endCallRes: Int = jp.co.prirevia.join.R.raw.end_call

    /**
     * Holds the raw resource id the player last started, or null after stopTone or onDestroy.
     * playRawResource returns early when asked for this same id, so repeated ring states do not
     * restart the sound.
     */
    private var currentRingtoneRes: Int? = null
    /**
     * The first access switches the audio mode to MODE_IN_COMMUNICATION. Every tone method then
     * sets its own mode right after.
     */
    private val audioManagerLazy = lazy {
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        manager.mode = AudioManager.MODE_IN_COMMUNICATION
        return@lazy manager
    }

    private val audioManager: AudioManager get() = audioManagerLazy.value

    /**
     * Yields null if the system service is not a Vibrator, so every use goes through a safe call.
     */
    private val vibratorLazy = lazy {
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    private val vibrator get() = vibratorLazy.value

    /**
     * The service reuses a single player, resetting it before each new source. It is released only
     * in onDestroy.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * LifecycleService's onBind is still called so its lifecycle events keep flowing. The returned
     * LocalBinder hands in-process clients the service instance itself.
     */
    override fun onBind(intent: Intent): IBinder {
        logger.log("Call ongoing service bound")
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        // Injection has to run before any @Inject field is read, and the logger is read two lines
        // below.
        Injector.inject(this)
        super.onCreate()
        logger.log("Call ongoing service created")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The observers are tied to the service's lifecycle, so they stop when it is destroyed.
        // Each missed call emitted posts a missed-call notification with its id, user id and name.
        callApplicationService.missedCalls.observe(this@CallOngoingService, Observer {
            callNotificationHandler.showMissedCallNotification(
                this@CallOngoingService,
                it.callId,
                it.userId,
                it.userName)
        })
        callApplicationService.callStatus.observe(this@CallOngoingService, Observer {
            it?.let {
                when (it) {
                    // Any of these eight ending statuses cancels the timer, removes the
                    // notification through stopForeground(true) and stops the service.
                    JoinCallStatus.REJECTED,
                    JoinCallStatus.USER_BUSY,
                    JoinCallStatus.NO_ANSWER,
                    JoinCallStatus.ALREADY_IN_CALL,
                    JoinCallStatus.ENDED,
                    JoinCallStatus.MISSED,
                    JoinCallStatus.STOP_NOW,
                    JoinCallStatus.CANCELED -> {
                        logger.log("Call ongoing service stopped")
                        serviceForeground = false
                        stopRunnable?.let { handler.removeCallbacks(it) }
                        stopRunnable = null
                        ringCount = 0
                        stopForeground(true)
                        stopSelf()
                    }
                    // the call's time counts from its going in, a second at a time
                    JoinCallStatus.IN_CALL -> if (stopRunnable == null) {
                        // The counter restarts at zero and the first tick is posted after 1000 ms.
                        // If IN_CALL is emitted twice, the second emission finds stopRunnable
                        // non-null and posts no second timer.
                        counter = 0
                        stopRunnable = CallTimerTask(this).also { task -> handler.postDelayed(task, 1000L) }
                    }
                    else -> Unit
                }
            }
        })
        // Each ring state maps to a tone, and the _SPEAKER variants pass true to route that tone
        // to the speakerphone.
        callApplicationService.ringState.observe(this@CallOngoingService, Observer {
            it?.let {
                when (it) {
                    RingState.RING -> startRinging(this@CallOngoingService)
                    RingState.CALLING_SPEAKER -> playCallingTone(this@CallOngoingService, true)
                    RingState.CALLING -> playCallingTone(this@CallOngoingService, false)
                    RingState.END_SPEAKER -> playEndCallTone(
                        this@CallOngoingService,
                        true
                    )
                    RingState.END -> playEndCallTone(
                        this@CallOngoingService,
                        false
                    )
                    RingState.NONE -> stopRinging(this@CallOngoingService)
                }
            }
        })
        // Registered after the observers and unregistered in onDestroy.
        networkMonitor.registerNetworkCallback(networkStateCallback)
    }

    override fun onDestroy() {
        logger.log("Call ongoing service destroyed")
        networkMonitor.unregisterNetworkCallback(networkStateCallback)
        // Clearing the current resource, cancelling vibration and releasing the player end any
        // ringing or calling tone when the service goes away.
        currentRingtoneRes = null
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
        mediaPlayer.release()
        super.onDestroy()
        // Cancelling the job stops coroutines still running, such as a pending leaveCall().
        job.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.log("Call ongoing service started")
        // START_REDELIVER_INTENT has the last intent delivered again if the process is killed. A
        // fresh instance starts with serviceForeground false, so it rebuilds the notification from
        // the redelivered extras.
        super.onStartCommand(intent, flags, startId)
        if (intent?.action == actionEndCall) {
            launch {
                withContext(Dispatchers.IO) {
                    // leaveCall runs on the IO dispatcher inside the service's scope, so
                    // cancelling job in onDestroy also cancels it.
                    callApplicationService.leaveCall()
                }
            }
        } else if (!serviceForeground) {
            // On this path the intent and its state and type extras must be present, otherwise the
            // !! and the casts throw.
            val currentStatus = intent!!.getSerializableExtra(CallActivity.EXTRA_CALL_STATE) as JoinCallStatus
            val callType = intent.getSerializableExtra(CallActivity.EXTRA_CALL_TYPE) as RtcMediaType
            val userIds = intent.getStringArrayListExtra(CallActivity.EXTRA_USER_ID).orEmpty()
            val groupId = intent.getStringExtra(CallActivity.EXTRA_GROUP_JID)
            logger.log("Call ongoing service show incoming call notification")
            // INCOMING gets the incoming-call notification type, high priority, a vibrate pattern,
            // the ringtone and a wake lock. Every other status gets the IN_CALL type, low priority
            // and the calling text.
            val incomingCall = currentStatus == JoinCallStatus.INCOMING
            val notificationType =
                if (incomingCall) JoinNotification.Type.INCOMING_CALL else JoinNotification.Type.IN_CALL
            val joinNotification =
                joinNotificationManager.createNotification(notificationType, JoinNotification.Group.C)
            //creates an intent of CallActivity to be started when user taps notification
            val callStartIntent = CallActivity.createIntent(
                this,
                currentStatus,
                callType,
                userIds,
                groupId
            )
            // The request code is the notification id, and FLAG_CANCEL_CURRENT replaces an earlier
            // PendingIntent with that code, so a tap opens the call screen with the current
            // extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                joinNotification.id(),
                callStartIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            joinNotification.builder.apply {
                setSmallIcon(jp.co.prirevia.join.R.drawable.ic_join_notification)
                setColor(
                    ContextCompat.getColor(
                        this@CallOngoingService,
                        jp.co.prirevia.join.R.color.primary_color
                    )
                )
                setContentTitle(getString(R.string.app_name))
                // For example, INCOMING with VIDEO shows the incoming-video text, while any
                // non-incoming status shows the calling text whatever the media type.
                setContentText(
                    getString(
                        when {
                            incomingCall && callType == RtcMediaType.AUDIO -> R.string.join_call_status_incoming_audio_notification
                            incomingCall && callType == RtcMediaType.VIDEO -> R.string.join_call_status_incoming_video_notification
                            else -> R.string.join_call_status_calling
                        }
                    )
                )
                setContentIntent(pendingIntent)
                setOngoing(true)
                setPriority(
                    if (incomingCall) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_LOW
                )
                if (incomingCall) {
                    setVibratePattern(this@CallOngoingService)
                }
                // Later updates to this notification, such as showOngoingCallNotification's, do
                // not sound or vibrate again.
                setOnlyAlertOnce(true)
            }
            val notificationId = joinNotification.id()
            // The channel comes from joinNotificationManager for the notification's type, and it
            // is set before build().
            joinNotification.builder.setChannelId(
                joinNotificationManager.channelFor(joinNotification.type).id
            )
            // This call meets the startForegroundService requirement and shows the notification
            // under notificationId.
            startForeground(notificationId, joinNotification.builder.build())
            if (incomingCall) {
                playRingtone()
                // turn the screen on
                val screenOnWakeLock =
                    (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                        PowerManager.FULL_WAKE_LOCK or
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "jp.co.prirevia.join:callWakeLock"
                    )
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the 10000 ms
                // timeout releases the lock by itself after ten seconds.
                screenOnWakeLock.acquire(10000L)
            }
            // Kept so that showOngoingCallNotification can reuse the same builder and id.
            notification = joinNotification
            serviceForeground = true
        }
        return START_REDELIVER_INTENT
    }

    /**
     * The call is on (the call screen's OngoingNotificationObserver): the service's notification becomes the
     * ongoing call's, titled with the call, and reopens the call screen in the call.
     */
    fun showOngoingCallNotification(title: String, userId: String?, groupId: String?) {
        // Returns without change until onStartCommand has built the notification.
        val joinNotification = notification ?: return
        // The media type follows the current video state, so a tap reopens the screen in video or
        // audio to match.
        val mediaType = if (callApplicationService.isVideoOn()) RtcMediaType.VIDEO else RtcMediaType.AUDIO
        // A null userId becomes an empty list.
        val intent = CallActivity.createIntent(this, JoinCallStatus.IN_CALL, mediaType, listOfNotNull(userId), groupId)
        joinNotification.builder
            .setContentTitle(title.ifEmpty { getString(R.string.app_name) })
            .setContentText(getString(R.string.join_call_ongoing))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(PendingIntent.getActivity(this, joinNotification.id(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // Notifying with the same id replaces the foreground notification in place.
        notificationManager.notify(joinNotification.id(), joinNotification.builder.build())
    }

    private fun startRinging(context: CallOngoingService) {
        context.playRingtone()
    }

    private fun playCallingTone(context: CallOngoingService, value: Boolean) {
        // The calling tone loops until another ring state replaces or stops it, while the end-call
        // tone below plays once.
        context.playTone(context.callingRes, value, playbackWhile = true)
    }

    private fun stopRinging(context: CallOngoingService) {
        context.stopTone()
    }

    private fun playEndCallTone(context: CallOngoingService, value: Boolean) {
        context.playTone(context.endCallRes, value, playbackWhile = false)
    }

    /**
     * Sets ringtone mode and the speakerphone before playback, and the stream defaults to voice
     * call. Because playRawResource skips a resource that is already current, switching between
     * CALLING and CALLING_SPEAKER only flips the speakerphone and does not restart the tone.
     */
    private fun playTone(
        ringtoneResource: Int,
        value: Boolean,
        streamType: Int = AudioManager.STREAM_VOICE_CALL,
        playbackWhile: Boolean = false
    ) {
        audioManager.mode = AudioManager.MODE_RINGTONE
        audioManager.isSpeakerphoneOn = value
        playRawResource(ringtoneResource, playbackWhile, streamType)
    }

    private fun playRingtone() {
        // Returns early when the ringtone is already playing, so the vibration is not restarted
        // either.
        if (currentRingtoneRes == ringtoneRes) return
        audioManager.mode = AudioManager.MODE_RINGTONE
        playRawResource(ringtoneRes, looping = true, streamType = AudioManager.STREAM_RING)
        // vibrate only while the ringer is in vibrate mode
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            // The resource integers become the long timings the vibrator takes, and repeat index 0
            // loops the pattern from its start until cancel().
            val pattern =
                resources.getIntArray(R.array.notification_vibration_pattern).map { it.toLong() }
                    .toLongArray()
            vibrator?.vibrate(pattern, 0)
        }
    }

    private fun stopTone() {
        currentRingtoneRes = null
        audioManager.mode = AudioManager.MODE_NORMAL
        // A stopped player has to be reset before it can play again, and playRawResource does that
        // reset.
        mediaPlayer.stop()
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
    }

    private fun playRawResource(rawFile: Int, looping: Boolean, streamType: Int) {
        when (currentRingtoneRes == rawFile) {
            true -> return
            false -> {
                // The URI addresses the raw resource by this package's name and the resource id.
                val uri = Uri.parse("android.resource://$packageName/$rawFile")
                try {
                    // reset returns the player to its idle state, which setDataSource requires
                    // whether the player was playing, stopped or new.
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(this, uri)
                    // The legacy stream type is turned into audio attributes, so the ringtone uses
                    // the ring stream and the tones use voice call by default.
                    mediaPlayer.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(streamType)
                            .build()
                    )
                    // prepare is synchronous, so start can follow at once.
                    mediaPlayer.prepare()
                    mediaPlayer.isLooping = looping
                    mediaPlayer.start()
                    // Recorded only after start returns, so the early-return check matches what
                    // actually began playing.
                    currentRingtoneRes = rawFile
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Used for binding within the same process. Clients call getService to reach
     * showOngoingCallNotification and text.
     */
    inner class LocalBinder : Binder() {
        fun getService(): CallOngoingService = this@CallOngoingService
    }
}
