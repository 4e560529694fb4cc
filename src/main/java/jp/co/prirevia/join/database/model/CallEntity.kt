/*
 * Defines the Room row shape for the "call" table: Room derives the columns from the constructor
 * parameters and rebuilds each row through that constructor.
 */
package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on id stops two rows from sharing an id, even though uid is the primary key.
 */
@Entity(
    tableName = "call",
    indices = [Index(value = ["id"], unique = true)]
)
/**
 * With autoGenerate, passing uid 0 on insert lets SQLite assign the key.
 */
data class CallEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val uid: Long,
    @JvmField val callStatus: String,
    @JvmField val callerId: String?,
    @JvmField val createdAt: String,
    @JvmField val endedAt: String?,
    @JvmField val groupJid: String?,
    @JvmField val groupName: String?,
    @JvmField val id: String,
    @JvmField val mediaType: String,
    @JvmField val selfParticipantId: String?,
    @JvmField val tokenAuth: String?,
    @JvmField val nextCursor: String?
)
