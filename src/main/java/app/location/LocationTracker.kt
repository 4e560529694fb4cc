package app.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import app.cases.Case
import app.tracking.repository.CaseCommandUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationTracker @Inject constructor(
    val context: Context,
    val registerCaseLocationUseCase: CaseCommandUseCase
) {
    val trackingState = mutableStateOf<Case?>(null)

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    companion object {
        /**
         * Held in the companion object, so every instance shares this one list.
         */
        val pendingListeners: ArrayList<Callback> = arrayListOf()

        @Synchronized
        fun addCallback(callback: Callback) {
            if (callback !in pendingListeners) pendingListeners.add(callback)
        }

        @Synchronized
        fun removeCallback(callback: Callback) {
            pendingListeners.remove(callback)
        }
    }

    /** Whether a provider can give locations (GPS or network), checked before tracking starts. */
    fun isLocationProviderEnabled(): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /**
     * The caller has started CaseLocationTrackerService for this case; from now on the service
     * registers the locations for it, and the listeners learn that tracking runs.
     */
    @Synchronized
    fun startTracking(case: Case) {
        trackingState.value = case
        synchronized(Companion) { pendingListeners.toList() }.forEach { it.onStart() }
    }

    @Synchronized
    fun stopTracking() {
        // A null state means not tracking, and no broadcast is sent.
        if (trackingState.value == null) return // not tracking

        // Receivers must register for this exact action string.
        context.sendBroadcast(Intent().apply {
            action = "STOP_CASE_LOCATION_TRACKING"
        })
    }

    interface Callback {
        fun onStart()
        fun onStop()

        /** The service's name for onStop, called once tracking has ended. */
        fun onTrackingStopped() = onStop()
    }
}
