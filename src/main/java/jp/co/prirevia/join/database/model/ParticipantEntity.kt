package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing uid 0 on insert lets SQLite assign the row id; nullable columns may store NULL.
 */
@Entity(tableName = "participants")
data class ParticipantEntity(
    @PrimaryKey(autoGenerate = true) val uid: Long,
    val duration: Int?,
    val id: String,
    val jid: String,
    val joinedAt: String?,
    val leftAt: String?,
    val participantStatus: String,
    val userId: String,
    val userName: String,
    val lastInvitedAt: String?,
    val callId: String
)
