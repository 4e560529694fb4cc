package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * uid is only the local Room row key; the unique index on chatId allows at most one row per chat.
 */
@Entity(
    tableName = "chat",
    indices = [Index(value = ["chatId"], unique = true)]
)
data class ChatEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long,
    val chatId: String,
    val jid: String,
    val type: String,
    val isMuted: Boolean,
    val isPinned: Boolean,
    val unreadCount: Int,
    val updatedAt: String,
    val lastTemplate: String?,
    val lastType: String?,
    val lastText: String?,
    val lastUserId: String?,
    val lastUserName: String?,
    val isSupport: Boolean,
    val prevCursor: String?,
    val nextCursor: String?
)
