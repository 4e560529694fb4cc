/*
 * Finds a country code for the device's position. run starts location resolution with a 5-second
 * timeout. The first LocationUpdateResult that has a location stops updates and starts a
 * ReverseGeocodeTask in the background, whose outcome EmergencyLocationCallback emits. A
 * permission, settings or connection failure ends the lookup early with a CountryCodeResult
 * carrying that update, and the timeout emits an error instead. stopLocationUpdates is called on
 * each of these exits and on cancel, so the timer and the observer are removed.
 */
package emergency

import android.content.Context
import android.os.Handler
import app.location2.LocationServiceClient
import app.location2.LocationUpdateResult
import app.task2.BackgroundTaskRunner
import app.error.ErrorProcessor
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationSettingsResult
import jp.co.prirevia.join.domain.model.ProgressUpdate
import java.util.concurrent.TimeUnit

/**
 * Use case for retrieving a country code based on location.
 */
class EmergencyLocationTask(
    val locationService: LocationServiceClient,
    val handler: Handler,
    val context: Context,
    val backgroundService: BackgroundTaskRunner,
    errorProcessor: ErrorProcessor
) : ProgressUseCase<ProgressUpdate<EmergencyLocationTask.CountryCodeResult>>(errorProcessor) {

    /**
     * Id of the pending reverse-geocode task; EmergencyLocationCallback.onFinished sets it back to
     * null.
     */
    var requestId: String? = null
    /**
     * Type 0 makes the runnable stop location updates and emit the error for code -14 when it
     * fires.
     */
    val timerCallback = DeferredRunnable(this, errorProcessor, 0)

    override fun run() {
        // The guard checks currentUpdate, not requestId, so a second run is ignored while an
        // update exists.
        if (currentUpdate != null) return
        emit(ProgressUpdate())
        // Removing before posting keeps at most one timeout pending; the delay converts to 5000
        // ms.
        handler.removeCallbacks(timerCallback)
        handler.postDelayed(timerCallback, TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS))
        // The observer is attached before startResolution so the first update already reaches
        // onLocationUpdate.
        locationService.locationObserver = LocationUpdateObserver(this)
        locationService.startResolution()
    }

    fun stopLocationUpdates() {
        handler.removeCallbacks(timerCallback)
        locationService.locationObserver = null
        locationService.stopResolution()
    }

    override fun cancelRequest(): Boolean {
        stopLocationUpdates()
        // Location updates are stopped in every case, but the result is false when no geocode task
        // is pending.
        return requestId?.let { backgroundService.cancelTask(it) } ?: false
    }

    fun onLocationUpdate(locationUpdate: LocationUpdateResult) {
        // Failure flags are checked before the location, and such a result has a null countryCode.
        if (locationUpdate.permissionDenied || locationUpdate.settingsResult != null || locationUpdate.connectionResult != null) {
            stopLocationUpdates()
            emit(ProgressUpdate(CountryCodeResult(locationUpdate = locationUpdate)))
        } else {
            // An update with neither a failure nor a location is ignored, and the timeout stays
            // armed.
            locationUpdate.location?.also { location ->
                stopLocationUpdates()
                requestId = backgroundService.startTaskWithResult(
                    ReverseGeocodeTask(this, location),
                    EmergencyLocationCallback(this)
                )
            }
        }
    }

    class CountryCodeResult(
        val countryCode: String? = null,
        val locationUpdate: LocationUpdateResult? = null
    ) {
        /** True if the location update failed because the location permission was not granted. */
        val permissionDenied = locationUpdate?.permissionDenied ?: false

        /** Location settings result, if any, that caused the location update to fail. */
        val settingsResult: LocationSettingsResult? = locationUpdate?.settingsResult

        /** Connection result, if any, that caused the location update to fail. */
        val connectionResult: ConnectionResult? = locationUpdate?.connectionResult

        /**
         * Only countryCode and locationUpdate are compared; the other three fields are derived
         * from locationUpdate.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CountryCodeResult) return false

            if (countryCode != other.countryCode) return false
            if (locationUpdate != other.locationUpdate) return false

            return true
        }

        override fun hashCode(): Int {
            // Nulls hash as 0, so a result with both fields null hashes to 31 * 0 + 0 = 0.
            var result = countryCode?.hashCode() ?: 0
            result = 31 * result + (locationUpdate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(countryCode=$countryCode, locationUpdate=$locationUpdate)"
        }
    }
}
