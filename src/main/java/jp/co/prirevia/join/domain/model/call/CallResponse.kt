package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import tg.b_2

/**
 * Keep stops code shrinking from renaming or removing this class. callStatus is raw text, and
 * CallStatus.map gives null for unknown or differently cased values.
 */
@Keep
data class CallResponse(
    @b_2("call_status") val callStatus: String,
    @b_2("caller_id") val callerId: String?,
    @b_2("created_at") val createdAt: String,
    @b_2("ended_at") val endedAt: String?,
    @b_2("group_jid") val groupJid: String?,
    @b_2("group_name") val groupName: String?,
    @b_2("id") val id: String,
    @b_2("media_type") val mediaType: String,
    @b_2("participants") val participants: List<CallParticipantResponse>,
    @b_2("self_participant_id") val selfParticipantId: String?,
    @b_2("token_auth") val tokenAuth: String?,
)
