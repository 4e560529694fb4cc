package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import json.JsonField

/**
 * Each property maps to the snake_case JSON key above it. None of the properties is nullable.
 */
@Keep
data class UpdateParticipantResponse(
        @JsonField("call_id")
        val callId: String,
        @JsonField("joined_at")
        val joinedAt: String,
        @JsonField("left_at")
        val leftAt: String,
        @JsonField("participant_id")
        val participantId: String,
        @JsonField("status")
        val status: String,
        @JsonField("token_auth")
        val tokenAuth: String
)
