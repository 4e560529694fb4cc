/*
 * Switches the chat screen between loading, ready and empty layouts as the message screen state
 * changes; the empty-message container doubles as the loading placeholder.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.chat.room.message.MessageScreenState

class MessageScreenStateObserver(private val activity: ChatActivity): Observer<MessageScreenState> {
    override fun onChanged(state: MessageScreenState) {
        with(activity.binding) {
            // States other than these three leave the views unchanged.
            when(state) {
                // While loading, the list is hidden and the empty container shows loading title
                // and body text instead.
                MessageScreenState.LOADING -> {
                    messageList.hide()
                    noMessageContainer.show()
                    subtitleText.text = activity.getString(R.string.join_loading_chat_history_title)
                    sendText.text = activity.getString(R.string.join_loading_chat_history_body)
                    dateStickyHeader.hide()
                }

                // Ready only swaps visibility; the sticky date header and placeholder texts are
                // left as they were.
                MessageScreenState.READY -> {
                    messageList.show()
                    noMessageContainer.hide()
                }

                MessageScreenState.NO_MESSAGE -> {
                    messageList.hide()
                    noMessageContainer.show()
                    // Picks placeholder texts from the activity's stored chat, so it relies on
                    // that chat having been set; personal chats get their own empty wording.
                    if (activity.chat.isPersonalChat) {
                        attachIcon.setImageResource(R.drawable.ic_message_placeholder)
                        subtitleText.text = activity.getString(R.string.join_personal_chat_placeholder_empty_title)
                        sendText.text = activity.getString(R.string.join_personal_chat_placeholder_empty_body)
                    } else {
                        attachIcon.setImageResource(R.drawable.ic_message_placeholder)
                        subtitleText.text = activity.getString(R.string.join_no_message_title)
                        sendText.text = activity.getString(R.string.join_no_message_history)
                    }
                    dateStickyHeader.hide()
                }

                else -> {}
            }
        }
    }
}
