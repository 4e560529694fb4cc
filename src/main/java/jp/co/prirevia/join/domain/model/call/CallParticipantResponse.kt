package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import tg.b_2

/**
 * Only joinedAt, leftAt and lastInvitedAt are nullable; participantStatus stays a raw string, not
 * CallParticipantStatus.
 */
@Keep
data class CallParticipantResponse(
    @b_2("duration")
    val duration: Int,
    @b_2("id")
    val id: String,
    @b_2("jid")
    val jid: String,
    @b_2("joined_at")
    val joinedAt: String?,
    @b_2("left_at")
    val leftAt: String?,
    @b_2("participant_status")
    val participantStatus: String,
    @b_2("user_id")
    val userId: String,
    @b_2("user_name")
    val userName: String,
    @b_2("last_invited_at")
    val lastInvitedAt: String?
)
