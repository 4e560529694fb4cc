package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on the pair stops the same chat and group link being stored twice.
 */
@Entity(
    tableName = "chats_groups",
    indices = [Index(value = ["chatId", "groupId"], unique = true)]
)
data class ChatsGroupsEntity(
    @PrimaryKey(true)
    @JvmField val uid: Long = 0, // room need it to use auto generate for unique
    @JvmField val chatId: String,
    @JvmField val groupId: String,
)
