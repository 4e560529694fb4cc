package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import json.JsonField

/**
 * Each property maps to the snake_case JSON key above it. Every property is non-nullable, and
 * duration is an Int.
 */
@Keep
data class UpdateCallResponse(
        @JsonField("call_id")
        val callId: String,
        @JsonField("call_status")
        val callStatus: String,
        @JsonField("created_at")
        val createdAt: String,
        @JsonField("duration")
        val duration: Int,
        @JsonField("ended_at")
        val endedAt: String,
        @JsonField("media_region")
        val mediaRegion: String,
        @JsonField("media_type")
        val mediaType: String
)
