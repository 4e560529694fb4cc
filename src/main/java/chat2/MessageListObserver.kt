/*
 * Passes each emitted chat list to the activity's adapter through submitList, so the shown rows
 * follow the observed data.
 */
package chat2

import androidx.lifecycle.Observer
import chat.domain.Chat
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity

class MessageListObserver(private val activity: MultiTargetMessageActivity) :
    Observer<List<Chat>> {

    override fun onChanged(value: List<Chat>) {
        value?.let { activity.adapter.submitList(it) }
    }
}
