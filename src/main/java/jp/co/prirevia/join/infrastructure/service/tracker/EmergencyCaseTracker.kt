/*
 * Tracks the device location during an emergency case and stops once it is within the tenant's
 * radius. startTracking stores the case, requests fused location updates on the main thread and
 * arms a recheck timer. Each fix, whether pushed by the API or pulled by the timer, is sent over
 * XMPP and compared with the tenant location read from the database. Arrival, or a missing tenant,
 * calls stopTracking; otherwise the timer is rearmed. The tracking flag is shared by callers, the
 * location callback and the timer thread, and is guarded by synchronized methods.
 */
package jp.co.prirevia.join.infrastructure.service.tracker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.shared.lib.common.EventBus
import app.shared.lib.common.TrackerBroadcaster
import app.shared.lib.core.infra.client.xmpp.XmppClient
import app.shared.lib.database.DatabaseHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.joindatabase.model.TenantDao

@Singleton
class EmergencyCaseTracker @Inject constructor(
        context: Context,
        private val xmppService: XmppClient,
        private val trackerBroadcaster: TrackerBroadcaster,
        private val eventBus: EventBus
) : GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private var tracking = false

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The client is built and connected at construction, so connecting starts as soon as the
     * singleton is created; the connection callbacks below do nothing.
     */
    private val googleApiClient =
            GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build().apply {
                        connect()
                    }

    /**
     * Updates come at most every 10 seconds (LOCATION_INTERVAL_MS is 10,000 ms) and only after a
     * move of 200 m.
     */
    private var locationRequest: LocationRequest = LocationRequest().apply {
        smallestDisplacement = 200f // meters - 200m以上移動してから動き出す
        interval = LOCATION_INTERVAL_MS.toLong()
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private var emgCase: EmgCase? = null

    @SuppressLint("MissingPermission")
    @Synchronized
    fun startTracking(emgCase: EmgCase) {
        // A second call while tracking is ignored, so the first case stays active.
        if (tracking) {
            return
        }

        this.emgCase = emgCase
        tracking = true

        // Registration is posted to run on the main thread through its looper.
        Handler(Looper.getMainLooper()).post({
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this)
        })

        scheduleLocationCheck()

        eventBus.post(LocationMangerEvent.UPDATING_START)

        val intent =
                Intent("ACTION_TRACKER")
                        .putExtra("EXTRA_TRACKING_STATE", "TRACKING_START")
                        .putExtra("emgCaseId", emgCase.emgCaseId)
                        .putExtra("patientId", emgCase.patientId)
        trackerBroadcaster.send(intent)
    }

    @Synchronized
    private fun scheduleLocationCheck() {
        if (!tracking) {
            return
        }
        // 一定時間後に位置情報を再取得する
        recheckTimer?.cancel()
        // Cancelling the previous timer first keeps at most one recheck pending. The last-location
        // poll therefore fires only after RECHECK_DELAY_MS (300,000 ms, five minutes) passes with
        // no newer fix rescheduling it.
        recheckTimer = Timer().apply {
            schedule(object : TimerTask() {

                @SuppressLint("MissingPermission")
                override fun run() {
                    // Runs on the timer thread; a null last location skips the check and arms no
                    // new timer.
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient)?.let { lastLocation ->
                        onLocationChanged(lastLocation)
                    }
                }
            }, RECHECK_DELAY_MS)
        }
    }

    private var recheckTimer: Timer? = null

    @Synchronized
    fun stopTracking() {
        if (!tracking) {
            return
        }

        tracking = false

        Handler(Looper.getMainLooper()).post {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
        }

        recheckTimer!!.cancel()

        eventBus.post(LocationMangerEvent.UPDATING_STOP)

        val intent =
                Intent("ACTION_TRACKER")
                        .putExtra("EXTRA_TRACKING_STATE", "TRACKING_STOP")
        trackerBroadcaster.send(intent)
    }

    @Synchronized
    fun isTracking(): Boolean = tracking

    /**
     * Called both by the fused location API and by the recheck timer; fixes that arrive after
     * stopTracking are dropped.
     */
    override fun onLocationChanged(location: Location?) {
        location ?: return
        if (!isTracking()) {
            return
        }

        xmppService.runTaskWithoutCallback { binder, _ ->
            binder.sendLocation(emgCase!!.emgCaseId, location)
        }

        // Looks up the case's tenant by tenantId; any null along the DAO chain leaves tenant null.
        val tenant = DatabaseHolder.daoSession?.tenantDao?.queryBuilder()?.where(TenantDao.Properties.TenantId.eq(emgCase!!.tenantId))?.unique()

        // 患者が現場についたら終了
        val arrived = if (tenant != null) {
            val tenantLocation = Location(tenant.tenantName)
            tenantLocation.latitude = tenant.latitude
            tenantLocation.longitude = tenant.longitude
            val distance = location.distanceTo(tenantLocation)
            // Arrival means the straight-line distance in meters is within the tenant's accuracy;
            // for example, 150 m against an accuracy of 200 gives true.
            distance <= tenant.accuracy
        } else {
            // 一応、 tenant null のときは終了
            true
        }

        // Each fix that is not an arrival rearms the recheck timer.
        if (arrived) {
            stopTracking()
        } else {
            scheduleLocationCheck()
        }
    }

    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    /**
     * Posted on the event bus when tracking starts and when it stops.
     */
    enum class LocationMangerEvent {
        UPDATING_START,
        UPDATING_STOP,
    }

    companion object {
        private val LOCATION_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)

        private val RECHECK_DELAY_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }
}
