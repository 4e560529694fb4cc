/*
 * If the activity cannot animate the message at the position in place, scrolling and pulsing run
 * in a coroutine on the default dispatcher.
 */
package jp.co.prirevia.join.activities.chat

import app.messages.LiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ScrollToMessageCallback(private val activity: ChatActivity) : LiveEvent.ClickCallback<Int> {

    override fun onChanged(position: Int) {
        if (!activity.animateMessageAt(position)) {
            activity.launch(Dispatchers.Default) {
                scrollAndPulseToMessage(activity, position)
            }
        }
    }
}
