/*
 * Gives a reverse chronological ordering of MessageItem values, for use when sorting a list.
 */
package jp.co.prirevia.join.presentation.chat.room.message

import app.chat.message.MessageItem
import java.util.Comparator
import kotlin.comparisons.compareValues

// Sorts message items by date, newest first
class DateDescendingComparator<T> : Comparator<MessageItem> {
    override fun compare(lhs: MessageItem, rhs: MessageItem): Int {
        // Swapping the arguments inverts the natural order, so later dates sort first.
        return compareValues(rhs.message.date, lhs.message.date)
    }
}
