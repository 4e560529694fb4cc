/*
 * Sorts UserItem values by name with compareValues, which is case-sensitive lexicographic ordering
 * on the strings.
 */
package app.callinvite

import java.util.Comparator

internal class UserItemNameSortComparator<T> : Comparator<UserItem> {
    override fun compare(left: UserItem, right: UserItem): Int {
        return compareValues(left.name, right.name)
    }
}
