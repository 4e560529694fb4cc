/*
 * Gson model of one call participant, with each snake_case JSON key mapped to a field. Join, leave
 * and last-invite times are nullable strings, and the status stays as raw text.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallParticipantResponse(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("jid")
    val jid: String,
    @SerializedName("joined_at")
    val joinedAt: String?,
    @SerializedName("left_at")
    val leftAt: String?,
    @SerializedName("participant_status")
    val participantStatus: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("last_invited_at")
    val lastInvitedAt: String?
)
