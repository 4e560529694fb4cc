package app.messages

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.model.UiMessage

/**
 * The queue of messages a view model shows to the user: post() hands one on, a ConfirmListener
 * shows each once.
 */
class ChatSelectionListener : LiveEvent<UiMessage>() {

    interface ConfirmListener : Observer<UiMessage> {
        fun showMessage(message: UiMessage)

        override fun onChanged(value: UiMessage) = showMessage(value)
    }
}
