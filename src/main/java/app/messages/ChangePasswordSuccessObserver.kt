package app.messages

import androidx.lifecycle.Observer
import common.ConfirmResultEvent

/**
 * Observes a form's ConfirmDialogFragment: a changed field goes to the listener; Loading asks
 * nothing of it (the screen's host shows the progress).
 */
class ChangePasswordSuccessObserver<F>(private val listener: ConfirmResultEvent.Listener<F>) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        if (value !is ConfirmDialogFragment.Loading) {
            listener.onFieldChanged(value as F)
        }
    }
}
