/*
 * Orders pending message items by their sequence id, for use when sorting.
 */
package jp.co.prirevia.join.presentation.chat.room.message

import java.util.Comparator
import kotlin.comparisons.compareValues

// Sorts pending items by sequence id, ascending
class PositionComparator<T> : Comparator<MessageViewModel.PendingItem> {
    override fun compare(lhs: MessageViewModel.PendingItem, rhs: MessageViewModel.PendingItem): Int {
        // Smaller sequence ids sort first, and equal ids compare as zero.
        return compareValues(lhs.sequenceId, rhs.sequenceId)
    }
}
