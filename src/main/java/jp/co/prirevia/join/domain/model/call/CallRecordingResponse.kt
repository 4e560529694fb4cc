package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import tg.b_2

/**
 * Keep stops code shrinking from renaming or removing this class. status is raw text, matched
 * through CallRecordingStatus.map.
 */
@Keep
data class CallRecordingResponse(
    @b_2("id") val id: String,
    @b_2("call_id") val callId: String,
    @b_2("started_at") val startedAt: String?,
    @b_2("ended_at") val endedAt: String?,
    @b_2("duration") val duration: Int?,
    @b_2("status") val status: String,
    @b_2("media_type") val mediaType: String?,
    @b_2("uri") val uri: String?
)
