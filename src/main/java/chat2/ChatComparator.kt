/*
 * Orders chats by subtitle ignoring case, breaking ties by jid ignoring case; equal chats always
 * compare as zero.
 */
package chat2

import chat.domain.Chat
import javax.inject.Inject

class ChatComparator @Inject constructor() : Comparator<Chat> {
    override fun compare(g1: Chat, g2: Chat): Int {
        return when {
            g1 == g2 -> 0
            else -> g1.getSubtitle().compareTo(g2.getSubtitle(), ignoreCase = true).takeIf { it != 0 }
                ?: g1.jid.compareTo(g2.jid, ignoreCase = true)
        }
    }
}
