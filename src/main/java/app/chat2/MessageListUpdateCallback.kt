/*
 * Replaces the chat adapter's messages with those in a MediaMessages payload and notifies the
 * adapter of the changes.
 */
package app.chat2

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.MessageDiffCallback
import app.messages.LiveEvent
import chat.media.MediaMessages
import jp.co.prirevia.join.activities.chat.ChatActivity

class MessageListUpdateCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        val adapter = activity.adapter
        val newMessages = requireNotNull(value as MediaMessages).messages
        // The diff is computed before the list is cleared, because it compares the old messages
        // against the new ones.
        val diffResult =
            DiffUtil.calculateDiff(MessageDiffCallback(requireNotNull(adapter).messages, newMessages))
        adapter.messages.apply {
            clear()
            addAll(newMessages)
        }
        diffResult.dispatchUpdatesTo(adapter.observer)
    }
}
