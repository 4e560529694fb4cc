package app.messages

import android.os.Looper
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.model.UiMessage

/**
 * The queue of messages a view model shows to the user: post() hands one on, a ConfirmListener
 * shows each once. Messages posted while no screen observes wait, in order, for the next one.
 */
class ChatSelectionListener : LiveEvent<UiMessage>() {

    private val waiting = ArrayDeque<UiMessage>()

    override fun post(value: UiMessage) {
        if (Looper.myLooper() != Looper.getMainLooper() || hasActiveObservers()) {
            super.post(value)
        } else {
            waiting.addLast(value)
        }
    }

    override fun onActive() {
        super.onActive()
        while (waiting.isNotEmpty() && hasActiveObservers()) {
            setValue(waiting.removeFirst())
        }
    }

    interface ConfirmListener : Observer<UiMessage> {
        fun showMessage(message: UiMessage)

        override fun onChanged(value: UiMessage) = showMessage(value)
    }
}
