/*
 * Orders UserItem values by name through String.compareTo, so "Zoe" sorts before "adam".
 */
package app.callinvite

import java.util.Comparator

internal class UserItemNameComparator<T> : Comparator<UserItem> {
    override fun compare(left: UserItem, right: UserItem): Int =
            compareValues(left.name, right.name)
}
