package app.messages

import androidx.lifecycle.Observer
import livedata.SingleLiveEvent

/**
 * A one-time event of a screen: each value set is delivered once (see SingleLiveEvent).
 */
open class LiveEvent<T> : SingleLiveEvent<T>() {

    /** Receives the events of a LiveEvent. */
    fun interface ClickCallback<T> : Observer<T>
}
