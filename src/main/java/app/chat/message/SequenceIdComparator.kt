/*
 * Orders Message elements by whether sequenceId is null: false sorts before true, so messages with
 * a sequenceId come first and ties compare equal; a non-Message element throws ClassCastException.
 */
package app.chat.message

import java.util.Comparator
import jp.co.prirevia.joindatabase.model.Message

class SequenceIdComparator<T> : Comparator<T> {
    override fun compare(element1: T, element2: T): Int {

        val isSequenceIdEmpty1 = (element1 as Message).sequenceId == null
        val isSequenceIdEmpty2 = (element2 as Message).sequenceId == null

        return compareValues(isSequenceIdEmpty1, isSequenceIdEmpty2)
    }
}
