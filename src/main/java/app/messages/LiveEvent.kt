package app.messages

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import livedata.SingleLiveEvent

/**
 * A one-time event of a screen: each value set is delivered once (see SingleLiveEvent).
 */
open class LiveEvent<T> : SingleLiveEvent<T>() {

    /** Sets the value on the main thread; from any other thread it is handed to the main thread. */
    open fun post(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            Handler(Looper.getMainLooper()).post { post(value) }
        }
    }

    /** Receives the events of a LiveEvent. */
    fun interface ClickCallback<T> : Observer<T>
}
