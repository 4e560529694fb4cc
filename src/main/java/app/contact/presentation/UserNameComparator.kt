/*
 * Sorts users by name without regard to case, and puts users with empty names after all named
 * ones.
 */
package app.contact.presentation

import java.util.Comparator
import javax.inject.Inject
import user.User

class UserNameComparator @Inject constructor() : Comparator<User> {
    override fun compare(user1: User, user2: User): Int {
        // For example, "" against "bob" returns 1, so the empty name sorts last, and two empty
        // names compare as equal.
        if (user1.name.isEmpty() && user2.name.isEmpty()) return 0
        if (user1.name.isEmpty()) return 1
        if (user2.name.isEmpty()) return -1
        return user1.name.compareTo(user2.name, ignoreCase = true)
    }
}
