/*
 * Carries the authentication flow's click, connection-failure, location-settings and region events
 * to one EventObserver. Producers post to the public LiveEvent fields. A host calls observe with
 * its lifecycle owner. That attaches one FunctionObserver per stream, and each calls the matching
 * callback on the observer.
 */
package jp.co.prirevia.join.presentation.authentication

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.messages.LiveEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationSettingsResult
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import javax.inject.Inject

class AuthenticationEvents @Inject constructor() {

    val primaryClicks: LiveEvent<Unit> = LiveEvent()
    val secondaryClicks: LiveEvent<Unit> = LiveEvent()
    val locationSettingsEvents: LiveEvent<LocationSettingsResult> = LiveEvent()
    val connectionEvents: LiveEvent<ConnectionResult> = LiveEvent()
    val regionEvents: LiveEvent<RegionContext> = LiveEvent()

    /**
     * Null payloads on the connection, location-settings and region streams are dropped, because
     * those callbacks take non-null values. The two click streams call their callbacks whatever
     * value arrives.
     */
    fun observe(owner: LifecycleOwner, observer: EventObserver) {
        observeEvent(primaryClicks, owner) { observer.onPrimaryAction() }
        observeEvent(secondaryClicks, owner) { observer.onSecondaryAction() }
        observeEvent(connectionEvents, owner) { it?.let { observer.onConnectionFailed(it) } }
        observeEvent(locationSettingsEvents, owner) { it?.let { observer.onLocationSettingsResolved(it) } }
        observeEvent(regionEvents, owner) { it?.let { observer.onRegionSelected(it) } }
    }

    interface EventObserver {

        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onConnectionFailed(result: ConnectionResult)
        fun onLocationSettingsResolved(result: LocationSettingsResult)
        fun onRegionSelected(context: RegionContext)

    }

    /** Forwards every emitted value to the wrapped function. */
    class FunctionObserver<T>(private val function: (T) -> Unit) :
            Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    /**
     * Each call wraps function in a new FunctionObserver and registers it on event, bound to
     * owner's lifecycle.
     */
    fun <T> observeEvent(event: LiveEvent<T>, owner: LifecycleOwner, function: (T?) -> Unit) =
            event.observe(owner, FunctionObserver(function))

}
