/*
 * Data holder for one call: its id, mode, media type, caller, status, participant ids and its
 * start, join and end times.
 */
package jp.co.prirevia.join.call.model

import androidx.annotation.Keep
import java.util.Date
import z.e.d.w.b

@Keep
data class RtcCall(
    @b("id") val id: String,
    @b("mode") val mode: RtcMode,
    @b("media_type") val mediaType: String,
    @b("started_at") val startDate: Date,
    @b("joined_at") val joinDate: Date?,
    @b("ended_at") val endDate: Date?,
    @b("caller_id") val callerId: String,
    @b("status") val status: String,
    @b("participant_ids") val participants: List<String>
)
