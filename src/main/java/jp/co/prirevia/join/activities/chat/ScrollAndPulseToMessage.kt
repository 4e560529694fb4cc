/*
 * After a 300 ms delay, scrolls the message list toward a message. The index is stored as pending
 * first, so the scroll listener can animate it.
 */
package jp.co.prirevia.join.activities.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun scrollAndPulseToMessage(activity: ChatActivity, index: Int) {
    delay(300)

    activity.pendingScrollPosition = index

    val viewModel = activity.messageViewModel
    val messages = viewModel.messages.value ?: emptyList()

    withContext(Dispatchers.Main) {
        activity.binding.messageList.scrollToPosition(
            if ((index + 1) >= messages.size) {
                index
            } else {
                index + 1
            }
        )
    }
}
