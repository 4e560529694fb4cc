/*
 * Scrolls the message list back to position 0 on click.
 */
package app.chat2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.prirevia.join.activities.chat.ChatActivity

class ScrollToTopClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val layoutManager = activity.binding.messageList.layoutManager
        val visiblePosition = if (layoutManager is LinearLayoutManager) layoutManager.findFirstVisibleItemPosition() else 0
        // Beyond 50 items, for example at item 120, the list jumps without animation, while at
        // item 30 it smooth-scrolls; a layout manager that is not linear counts as position 0.
        if (visiblePosition > 50) {
            activity.binding.messageList.scrollToPosition(0)
        } else {
            activity.binding.messageList.smoothScrollToPosition(0)
        }
    }
}
