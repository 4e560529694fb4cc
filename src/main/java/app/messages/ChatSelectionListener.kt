package app.messages

import android.os.Looper
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.model.UiMessage

/**
 * The queue of messages a view model shows to the user: post() hands one on, a ConfirmListener
 * shows each once.
 */
class ChatSelectionListener : LiveEvent<UiMessage>() {

    fun post(message: UiMessage) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = message else postValue(message)
    }

    interface ConfirmListener : Observer<UiMessage> {
        fun showMessage(message: UiMessage)

        override fun onChanged(value: UiMessage) = showMessage(value)
    }
}
