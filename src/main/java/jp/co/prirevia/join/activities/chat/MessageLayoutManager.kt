/*
 * Lays out the chat message list with a LinearLayoutManager. When the layout pass throws
 * IndexOutOfBoundsException, the error goes to CrashReporter and the activity's logger instead of
 * propagating.
 */
package jp.co.prirevia.join.activities.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import crash.CrashReporter

class MessageLayoutManager(private val activity: ChatActivity) :
    LinearLayoutManager(activity) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Only IndexOutOfBoundsException is caught; the layout pass then ends early, and any other
        // exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Report layout inconsistencies instead of crashing
            CrashReporter.getInstance().recordException(e)
            activity.logger.log("jp.co.prirevia.join.activities.chat.ChatActivity", "Inconsistency detected.")
        }
    }
}
