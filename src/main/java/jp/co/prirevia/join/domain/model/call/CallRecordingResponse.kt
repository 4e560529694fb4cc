/*
 * Holds one call recording as Gson reads it, matched to the JSON keys named in each
 * SerializedName.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these reflected fields; only id, callId and status are
 * non-null.
 */
@Keep
data class CallRecordingResponse(
    @SerializedName("id") val id: String,
    @SerializedName("call_id") val callId: String,
    @SerializedName("started_at") val startedAt: String?,
    @SerializedName("ended_at") val endedAt: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("status") val status: String,
    @SerializedName("media_type") val mediaType: String?,
    @SerializedName("uri") val uri: String?
)
