package app.messages

import android.os.Looper
import androidx.lifecycle.Observer

/**
 * Names the form field that has an error, for the screen to move the focus to it.
 */
class ErrorDialogFragment<F> : LiveEvent<F>() {

    fun post(field: F) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = field else postValue(field)
    }

    interface ErrorListener<F> : Observer<F> {
        fun onFocusRequested(field: F)

        override fun onChanged(value: F) = onFocusRequested(value)
    }
}
