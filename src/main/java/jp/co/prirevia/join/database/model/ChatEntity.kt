package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on chatId keeps each chat id to a single row, apart from the generated uid.
 */
@Entity(
    tableName = "chat",
    indices = [Index(value = ["chatId"], unique = true)]
)
data class ChatEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val uid: Long,
    @JvmField val chatId: String,
    @JvmField val jid: String,
    @JvmField val type: String,
    @JvmField val isMuted: Boolean,
    @JvmField val isPinned: Boolean,
    @JvmField val unreadCount: Int,
    @JvmField val updatedAt: String,
    @JvmField val lastTemplate: String?,
    @JvmField val lastType: String?,
    @JvmField val lastText: String?,
    @JvmField val lastUserId: String?,
    @JvmField val lastUserName: String?,
    @JvmField val isSupport: Boolean,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?
)
