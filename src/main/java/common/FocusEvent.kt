package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.messages.LiveEvent

/**
 * Names the form field that should take the focus (for example the first one with an error), for
 * the screen to scroll to it. Each value is delivered once.
 */
class FocusEvent<F> : LiveEvent<F>() {

    /** No Observer itself, so that a screen can be one together with other listeners. */
    interface FocusListener<F> {
        fun onFocusRequest(field: F)
    }

    fun bindFocusListener(owner: LifecycleOwner, listener: FocusListener<F>) =
        observe(owner, Observer<F> { listener.onFocusRequest(it) })
}
