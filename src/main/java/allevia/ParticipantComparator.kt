/*
 * Orders items by highlightedDate, treating each one as a Participant.
 */
package allevia

import java.util.Comparator
import app.mivalia.Participant

class ParticipantComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // compareValues puts a null date before any non-null date, and an item that is not a
        // Participant throws ClassCastException.
        return compareValues((first as Participant).highlightedDate, (second as Participant).highlightedDate)
    }
}
