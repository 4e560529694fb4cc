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

    /**
     * Hands each change to the listener while the owner is active. A LoadingListener is no Observer
     * itself, so that a screen can be one together with a ConfirmListener (an Observer<UiMessage>).
     */
    fun observe(owner: LifecycleOwner, listener: LoadingListener) =
        observe(owner, Observer<Boolean> { if (it) listener.onLoadingShown() else listener.onLoadingHidden() })

    /** Screens override the changes they show; the others are ignored. */
    interface LoadingListener {
        fun onLoadingShown() {}

        fun onLoadingHidden() {}
    }
}
