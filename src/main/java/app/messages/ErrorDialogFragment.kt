package app.messages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Names the form field that has an error, for the screen to move the focus to it.
 */
class ErrorDialogFragment<F> : LiveEvent<F>() {

    /**
     * Hands each field to the listener while the owner is active. An ErrorListener is no Observer
     * itself, so that a screen can be one together with a ConfirmListener (an Observer<UiMessage>).
     */
    fun observe(owner: LifecycleOwner, listener: ErrorListener<F>) =
        observe(owner, Observer<F> { listener.onFocusRequested(it) })

    interface ErrorListener<F> {
        fun onFocusRequested(field: F)
    }
}
