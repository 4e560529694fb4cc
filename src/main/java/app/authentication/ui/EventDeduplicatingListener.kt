/*
 * Forwards a pair's value to onFire only when the pair's second is in the navigation history but
 * not at its front. The history is first trimmed so that entry becomes the front. For example,
 * with [C, B, A] and B, C is removed. Events are dropped when the history is empty, when the entry
 * is already the front, or when it is absent.
 */
package app.authentication.ui

import app.livedata.PairLiveData
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController

class EventDeduplicatingListener(
    private val owner: AuthenticationNavigationController,
    private val onFire: (Any?) -> Unit
) : LiveEvent.ClickCallback<Any?> {

    override fun onChanged(value: Any?) {
        (value as PairLiveData.PairValue<*, *>).run {
            val shouldForward = remember(second)

            if (shouldForward) {
                onFire(this.value)
            }
        }
    }

    // Pops the queue back to the given entry; true only if it was queued behind the front
    private fun remember(value: Any?): Boolean {
        if (owner.history.isEmpty() || owner.history.peekFirst() === value || !owner.history.contains(value)) {
            return false
        }
        while (!owner.history.isEmpty() && owner.history.peekFirst() !== value) {
            owner.history.removeFirst()
        }
        return true
    }
}
