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
        private val pendingListeners: ArrayList<Callback> = arrayListOf()

        fun addCallback(callback: Callback) {
            pendingListeners.add(callback)
        }

        fun removeCallback(callback: Callback) {
            pendingListeners.remove(callback)
        }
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
    }
}
