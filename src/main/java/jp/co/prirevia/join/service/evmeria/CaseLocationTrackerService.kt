/*
 * Runs a foreground service that tracks the device's location for one case and passes each fix to
 * the injected tracker. The first call to onStartCommand reads the case id, posts an ongoing
 * notification with a stop action, and asks the fused provider for the last location and for
 * periodic updates. Each fix goes through onLocationChanged, which forwards it on a background
 * coroutine only while the tracker's trackingState holds a case. stopTracking runs when the
 * notification's stop broadcast arrives or when the tracked case is closed. It clears that state,
 * tells pending listeners, removes the notification and announces the stop by local broadcast.
 */
package jp.co.prirevia.join.service.evmeria

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.location.LocationTracker
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import app.util3.LocalBroadcaster
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import dagger.android.AndroidInjection
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CaseLocationTrackerService : Service(), LocationListener,
    EvmeRiaNotificationHandler.CaseObserver {

    /**
     * Ten seconds converted to milliseconds, giving 10000, which onCreate uses as the update
     * interval.
     */
    private val updateIntervalMillis: Long = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
    private lateinit var locationRequest: LocationRequest
    private var notificationManager: NotificationManager? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Set to true after startForeground in onStartCommand and back to false in stopTracking. It
     * blocks repeated setup and makes onCaseClosed ignore close events while idle.
     */
    private var isTracking: Boolean = false
    /**
     * Id of the tracked case. It stays empty if the start intent has no EXTRA_CASE_ID, and it is
     * sent in the stop broadcast.
     */
    private var caseId: String = ""

    @Inject
    lateinit var caseLocationTracker: LocationTracker

    /**
     * One provider result may hold several fixes, and each is passed in order to
     * onLocationChanged.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                onLocationChanged(location)
            }
        }
    }

    /**
     * Fires on the STOP_CASE_LOCATION_TRACKING broadcast sent by the notification's stop action.
     */
    private val stopTrackingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopTracking()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCaseUpdateStarted() {
        // no-op
    }

    override fun onCaseUpdated(caseId: String, groupId: String, eventType: CaseEventType) {
    }

    override fun onCaseReopened(caseId: String, groupId: String) {
        // no-op
    }

    /**
     * Close events for other cases, or any that arrive while not tracking, are ignored.
     */
    override fun onCaseClosed(caseId: String, groupId: String) {
        if (isTracking && caseId == this.caseId) {
            stopTracking()
        }
    }

    private fun stopTracking() {
        isTracking = false
        locationClient?.removeLocationUpdates(locationCallback)

        unregisterReceiver(stopTrackingReceiver)
        // notifies listeners that the tracking has been stopped
        caseLocationTracker.trackingState.value = null
        // Copies the listener list while holding the companion lock, then calls onTrackingStopped
        // on the copy outside the lock.
        synchronized(LocationTracker.Companion) { LocationTracker.pendingListeners.toList() }.forEach { it.onTrackingStopped() }
        // Removes the ongoing notification before the service stops itself. The local broadcast
        // below still carries the case id.
        stopForeground(true)
        stopSelf()
        val intent = Intent(ACTION_NOTIFICATION_CASE_LOCATION_TRACKER_STOPPED)
            .putExtra(EXTRA_CASE_ID, caseId)
        LocalBroadcaster.getInstance().dispatch(intent)
    }

    override fun onLocationChanged(location: Location) {
        // Once trackingState is null, as it is after stopTracking, incoming fixes are dropped.
        caseLocationTracker.trackingState.value?.let { case ->
            CoroutineScope(Dispatchers.Default).launch {
                caseLocationTracker.onLocationChanged(case, location)
            }
        }
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        // Asks for a high-accuracy fix about every 10 seconds, waiting for an accurate fix first.
        // An update is only reported after the device has moved at least 200 metres.
        locationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            setSmallestDisplacement(200f)
            setInterval(updateIntervalMillis)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        locationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registered at creation so the stop action works as soon as the notification exists.
        // stopTracking unregisters it.
        registerReceiver(stopTrackingReceiver, IntentFilter(STOP_CASE_LOCATION_TRACKING))

        // Lets onCaseClosed end tracking when the tracked case closes. onDestroy removes this
        // observer again.
        EvmeRiaNotificationHandler.addObserver(this)
    }

    override fun onDestroy() {
        EvmeRiaNotificationHandler.removeObserver(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first start sets up tracking. Later start commands while tracking leave the
        // case id and the notification unchanged.
        if (!isTracking) {
            caseId = intent?.extras?.getString(EXTRA_CASE_ID) ?: ""
            val title = applicationContext.getString(R.string.tracking)
            val description =
                applicationContext.getString(R.string.join_notification_tracking_description)
            val stopActionText = applicationContext.getString(R.string.stop_tracking)

            // FLAG_MUTABLE exists only from Android 12 (S), so older versions get 0.
            val mutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }

            val broadcastIntent = Intent(STOP_CASE_LOCATION_TRACKING)
            val stopIntent = PendingIntent
                .getBroadcast(
                    this, 4, broadcastIntent,
                    if (PendingIntent.FLAG_CANCEL_CURRENT == mutableFlag) {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    }
                )

            // Notification channels exist only from Android 8 (O), so the channel is created only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name =
                    applicationContext.getString(R.string.notification_channel_name_time_tracker)
                val descriptionText =
                    applicationContext.getString(R.string.notification_channel_description_time_tracker)
                val channel = NotificationChannel(
                    CHANNEL_ID_CASE_LOCATION_TRACKING_SERVICE,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = descriptionText
                notificationManager?.createNotificationChannel(channel)
            }

            // Tapping the notification opens EvmeRiaActivity for the tracked case.
            val laukchIntent = EvmeRiaActivity
                .newIntent(applicationContext, caseId)
            val launchPendingIntent = PendingIntent
                .getActivity(
                    applicationContext,
                    0, laukchIntent,
                    when (PendingIntent.FLAG_CANCEL_CURRENT == mutableFlag) {
                        true -> {
                            PendingIntent.FLAG_CANCEL_CURRENT
                        }

                        else -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    }
                )

            val notification =
                NotificationCompat.Builder(
                    applicationContext,
                    CHANNEL_ID_CASE_LOCATION_TRACKING_SERVICE
                ).setContentTitle(title)
                    .setTicker(title).setContentText(description)
                    .setSmallIcon(R.drawable.tracking_notification_animation)
                    .setOngoing(true).setColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.primary_color
                        )
                    ).setContentIntent(launchPendingIntent)
                    .addAction(R.drawable.ic_close, stopActionText, stopIntent)
                    .build()
            // Moves the service to the foreground with the ongoing notification before any
            // location request starts.
            startForeground(NOTIFICATION_ID_CASE_LOCATION_TRACKING_SERVICE, notification)
            isTracking = true
            // Sends the last known fix, if there is one, right away instead of waiting for the
            // first periodic update.
            locationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                location?.let {
                    onLocationChanged(it)
                }
            }

            // Callbacks arrive on the main thread, and onLocationChanged moves the work to
            // Dispatchers.Default.
            locationClient?.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
        // Asks the system to restart the service if it is killed. A restart may pass a null
        // intent, which leaves caseId empty.
        return START_STICKY
    }

    companion object {
        private const val EXTRA_CASE_ID = "CASE_ID"
        private const val ACTION_NOTIFICATION_CASE_LOCATION_TRACKER_STOPPED =
            "ACTION_NOTIFICATION_CASE_LOCATION_TRACKER_STOPPED"
        private const val STOP_CASE_LOCATION_TRACKING = "STOP_CASE_LOCATION_TRACKING"
        private const val CHANNEL_ID_CASE_LOCATION_TRACKING_SERVICE =
            "CASE_LOCATION_TRACKING_CHANNEL"
        private const val NOTIFICATION_ID_CASE_LOCATION_TRACKING_SERVICE = 1234
    }
}
