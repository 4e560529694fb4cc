/*
 * Gson model for a participant update reply, binding snake_case keys such as participant_id and
 * token_auth to properties. @Keep keeps code shrinking from renaming or removing the class.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateParticipantResponse(
        @SerializedName("call_id")
        val callId: String,
        @SerializedName("joined_at")
        val joinedAt: String,
        @SerializedName("left_at")
        val leftAt: String,
        @SerializedName("participant_id")
        val participantId: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("token_auth")
        val tokenAuth: String
)
