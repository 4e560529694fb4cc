package jp.co.prirevia.join.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The join, leave and invite times are nullable strings, so Room stores them as text without date
 * conversion.
 */
@Entity(tableName = "participants")
data class ParticipantEntity(
    @JvmField @PrimaryKey(autoGenerate = true) val uid: Long,
    @JvmField val duration: Int?,
    @JvmField val id: String,
    @JvmField val jid: String,
    @JvmField val joinedAt: String?,
    @JvmField val leftAt: String?,
    @JvmField val participantStatus: String,
    @JvmField val userId: String,
    @JvmField val userName: String,
    @JvmField val lastInvitedAt: String?,
    @JvmField val callId: String
)
