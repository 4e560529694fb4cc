/*
 * Reacts to scrolling of the chat list. It toggles the scroll-to-bottom button and consumes a
 * position left pending by scrollAndPulseToMessage. It also shows a sticky header with the date of
 * the first dated message from the first visible one onward. The header fades in only when hidden,
 * and its fade-out is handed to the activity's debounce helper with a 1000 delay.
 */
package jp.co.prirevia.join.activities.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.DateHeaderHideListener
import jp.co.prirevia.join.extensions.isVisible
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageScrollListener(private val activity: ChatActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A list without a LinearLayoutManager gets no updates at all.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

        // The button shows whenever the first fully visible item is not position 0, and stays
        // hidden when no item is fully visible (-1).
        activity.binding.scrollToBottomButton.setVisible(
            layoutManager.findFirstCompletelyVisibleItemPosition() > 0
        )

        // A pending position is animated once and then cleared, so later scroll events do not
        // repeat it.
        activity.pendingScrollPosition?.let {
            activity.animateMessageAt(it)

            activity.pendingScrollPosition = null
        }

        val adapter = activity.adapter
        val nextPosition =
            layoutManager.findFirstVisibleItemPosition()
        val date =
            layoutManager.findLastCompletelyVisibleItemPosition()
        val lastItemPosition = adapter.messages.size - 1
        val atBottom = date == lastItemPosition
        val nextDate =
            if (atBottom) {
                null
            } else {
                // Take the first non-empty date starting at the first visible message
                var dateFormatted: String? = null
                var currentIndex = nextPosition

                // Walks forward past messages with a null or empty date. With the first visible at
                // 5 and only message 7 dated, the header gets message 7's date. A position of -1
                // fails the range check and leaves null.
                while (dateFormatted.isNullOrEmpty() && currentIndex in 0 until adapter.messages.size) {
                    val message = adapter.messages[currentIndex]
                    dateFormatted = message.formattedDate
                    currentIndex++
                }
                dateFormatted
            }
        when {
            nextDate == null -> return
            nextDate.isEmpty() -> return
            else -> {
                activity.binding.dateStickyHeader.text = nextDate

                // Only a hidden header is faded in from alpha 0 over 300 ms; a visible one just
                // gets the new text.
                if (activity.binding.dateStickyHeader.isVisible.not()) {
                    activity.binding.dateStickyHeader.alpha = 0f
                    activity.binding.dateStickyHeader.show()
                    activity.binding.dateStickyHeader.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(null)
                }

                // The fade-out runs on the main dispatcher and attaches DateHeaderHideListener to
                // the animation.
                activity.disposables.debounce(1000) {
                    activity.launch(Dispatchers.Main) {
                        activity.binding.dateStickyHeader.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(DateHeaderHideListener(activity))
                    }
                }
            }
        }
    }
}
