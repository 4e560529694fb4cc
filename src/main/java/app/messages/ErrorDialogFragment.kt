package app.messages

import androidx.lifecycle.Observer

/**
 * Names the form field that has an error, for the screen to move the focus to it.
 */
class ErrorDialogFragment<F> : LiveEvent<F>() {

    interface ErrorListener<F> : Observer<F> {
        fun onFocusRequested(field: F)

        override fun onChanged(value: F) = onFocusRequested(value)
    }
}
