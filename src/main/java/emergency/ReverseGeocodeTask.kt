/*
 * Reverse-geocodes one Location off the main path, asking Geocoder for at most one address and
 * storing that address's country code as the task result.
 */
package emergency

import android.location.Geocoder
import android.location.Location
import app.task2.BackgroundTask
import app.task2.TaskProgress
import java.io.IOException

class ReverseGeocodeTask(
    val task: EmergencyLocationTask,
    val location: Location
) : BackgroundTask<Any> {

    /**
     * An IOException from Geocoder propagates out of execute.
     */
    @Throws(IOException::class)
    override fun execute(progress: TaskProgress<Any>) {
        val addresses = Geocoder(task.context).getFromLocation(
            location.getLatitude(),
            location.getLongitude(),
            1
        )
        // With null or empty addresses no result is set.
        if (addresses != null && addresses.isNotEmpty()) {
            progress.result = addresses[0].getCountryCode()
        }
    }
}
