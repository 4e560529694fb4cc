/*
 * Orders users by name ignoring case, then by chatJid ignoring case.
 */
package app.messages

import user.User

class ChatUserComparator : Comparator<User> {
    override fun compare(u1: User, u2: User): Int =
        when {
            // Equal users return 0 before any field is read.
            u1 == u2 ->
                0
            else -> {
                val byName = u1.name.compareTo(u2.name, ignoreCase = true)
                if (byName != 0) {
                    byName
                } else {
                    val jid1 = u1.chatJid
                    val jid2 = u2.chatJid
                    // Among users with the same name, a null jid sorts before any jid.
                    if (jid1 != null && jid2 != null) {
                        // "Bob@x" and "bob@x" compare as 0, so such users hold the same place in
                        // the order.
                        jid1.compareTo(jid2, ignoreCase = true)
                    } else {
                        (if (jid1 == null) 0 else 1) - (if (jid2 == null) 0 else 1)
                    }
                }
            }
        }
}
