package app.messages

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Whether a screen shows its progress indicator: show() and hide() set it, a LoadingListener
 * observes it.
 */
class SimpleProgressIndicator : MutableLiveData<Boolean>() {

    fun show() = set(true)

    fun hide() = set(false)

    private fun set(shown: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = shown else postValue(shown)
    }

    /** Screens override the changes they show; the others are ignored. */
    interface LoadingListener : Observer<Boolean> {
        fun onLoadingShown() {}

        fun onLoadingHidden() {}

        override fun onChanged(value: Boolean) {
            if (value) onLoadingShown() else onLoadingHidden()
        }
    }
}
