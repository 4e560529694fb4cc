/*
 * Pairs a Message with the display state a chat row needs, such as sender, date text, read and
 * unread counts and view type. Equality and hashing are written by hand so that two items
 * differing only in isDeletedUser or extras count as equal, which MessageDiffCallback relies on
 * when deciding whether contents changed.
 */
package app.chat.message

import android.os.Bundle
import jp.co.prirevia.join.presentation.chat.room.message.Sender
import jp.co.prirevia.joindatabase.model.Message

data class MessageItem(
    val message: Message,
    val isFirstMessage: Boolean,
    val isGroupChat: Boolean,
    val formattedDate: String,
    val unreadMessagesCount: Int,
    val userName: String,
    val avatarUrl: String?,
    val isDeletedUser: Boolean,
    val readCount: Int,
    val sender: Sender,
    val viewType: Int,
  val extras: Bundle?,
) {
    // isDeletedUser and extras are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is keeps equality symmetric, and a null other
        // gives a null class here, so the result is false.
        if (javaClass != other?.javaClass) return false
        other as MessageItem
        if (message != other.message) return false
        if (isFirstMessage != other.isFirstMessage) return false
        if (isGroupChat != other.isGroupChat) return false
        if (formattedDate != other.formattedDate) return false
        if (unreadMessagesCount != other.unreadMessagesCount) return false
        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (readCount != other.readCount) return false
        if (sender != other.sender) return false
        return viewType == other.viewType
    }

    /**
     * Hashes exactly the fields equals compares, so items that are equal always share a hash code.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + isFirstMessage.hashCode()
        result = 31 * result + isGroupChat.hashCode()
        result = 31 * result + formattedDate.hashCode()
        result = 31 * result + unreadMessagesCount
        result = 31 * result + userName.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + readCount
        result = 31 * result + sender.hashCode()
        result = 31 * result + viewType
        return result
    }

    companion object {
        /**
         * copy keeps every other field, extras and isDeletedUser included, so only the read count
         * changes.
         */
        fun copyWithReadCount(msgItem: MessageItem, readCount: Int) =
            msgItem.copy(readCount = readCount)
    }
}
