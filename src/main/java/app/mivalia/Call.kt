/*
 * Holds one call record with its caller, timestamps, status, media type and participants; only
 * nextCursor is a var, so it alone can change after construction.
 */
package app.mivalia

import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType

data class Call(
    val id: String,
    val callerId: String,
    val createdAt: String,
    val endedAt: String?,
    val status: CallStatus,
    val groupJid: String?,
    val groupName: String?,
    val mediaType: RtcMediaType,
    val participants: List<CallParticipant>,
    val selfParticipantId: String?,
    val tokenAuth: String?,
    var nextCursor: String?
)
