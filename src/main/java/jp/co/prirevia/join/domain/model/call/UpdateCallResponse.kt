/*
 * Gson target for a call update reply, binding snake_case JSON keys such as call_status and
 * media_region to camelCase properties. @Keep keeps code shrinking from renaming or removing the
 * class.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateCallResponse(
        @SerializedName("call_id")
        val callId: String,
        @SerializedName("call_status")
        val callStatus: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("ended_at")
        val endedAt: String,
        @SerializedName("media_region")
        val mediaRegion: String,
        @SerializedName("media_type")
        val mediaType: String
)
