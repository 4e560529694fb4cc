package app.messages

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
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

    /** Observes with a LoadingListener (screens are often a ChatSelectionListener.ConfirmListener too). */
    fun observe(owner: LifecycleOwner, listener: LoadingListener) = observe(owner, Observer { listener.onChanged(it) })

    /**
     * Screens override the changes they show; the others are ignored. It is no Observer itself, so
     * that a screen can be a ChatSelectionListener.ConfirmListener (an Observer of messages) as well.
     */
    interface LoadingListener {
        fun onLoadingShown() {}

        fun onLoadingHidden() {}

        fun onChanged(value: Boolean) {
            if (value) onLoadingShown() else onLoadingHidden()
        }
    }
}
