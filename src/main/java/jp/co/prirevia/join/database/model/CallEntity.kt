package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * uid is only the local Room row key; the unique index on id allows at most one row per call id.
 */
@Entity(
    tableName = "call",
    indices = [Index(value = ["id"], unique = true)]
)
data class CallEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long,
    val callStatus: String,
    val callerId: String?,
    val createdAt: String,
    val endedAt: String?,
    val groupJid: String?,
    val groupName: String?,
    val id: String,
    val mediaType: String,
    val selfParticipantId: String?,
    val tokenAuth: String?,
    val nextCursor: String?
)
