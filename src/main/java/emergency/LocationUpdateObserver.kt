/*
 * Passes each observed value to EmergencyLocationTask.onLocationUpdate; a null or
 * non-LocationUpdateResult value fails the cast.
 */
package emergency

import app.location2.LocationUpdateResult
import app.util3.ObservableValue

class LocationUpdateObserver(val task: EmergencyLocationTask) :
    ObservableValue.OnChangeListener<Any?> {

    override fun onChanged(value: Any?) {
        task.onLocationUpdate(value as LocationUpdateResult)
    }
}
