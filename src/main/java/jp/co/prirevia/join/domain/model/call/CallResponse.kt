/*
 * Holds one call as Gson reads it from JSON, with its participants nested as
 * CallParticipantResponse items; status and media type stay plain strings, so a value outside the
 * enums still parses.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these reflected fields.
 */
@Keep
data class CallResponse(
    @SerializedName("call_status") val callStatus: String,
    @SerializedName("caller_id") val callerId: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("ended_at") val endedAt: String?,
    @SerializedName("group_jid") val groupJid: String?,
    @SerializedName("group_name") val groupName: String?,
    @SerializedName("id") val id: String,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("participants") val participants: List<CallParticipantResponse>,
    @SerializedName("self_participant_id") val selfParticipantId: String?,
    @SerializedName("token_auth") val tokenAuth: String?,
)
