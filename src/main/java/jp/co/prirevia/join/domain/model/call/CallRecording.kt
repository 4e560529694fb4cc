/*
 * Recording of a call, identified by id and callId. Its status is required and every other field
 * may be null.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep

@Keep
data class CallRecording(
    val id: String,
    val callId: String,
    val userId: String?,
    val startedAt: String?,
    val endedAt: String?,
    val duration: Int?,
    val status: CallRecordingStatus,
    val mediaType: RtcMediaType?,
    val uri: String?
)
