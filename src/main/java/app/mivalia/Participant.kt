/*
 * Holds an in-call participant's profile, state and Twilio video track, and defines the order in
 * which participants sort.
 */
package app.mivalia

import com.twilio.video.VideoTrack
import jp.co.prirevia.join.domain.model.call.ParticipantStatus

data class Participant (
    val id: String,
    val twilioId: String,
    val userId: String,
    val name: String,
    val title: String?,
    val avatarUrl: String?,
    val status: ParticipantStatus,
    val isMuted: Boolean,
    val highlighted: Boolean,
    val highlightedDate: String?,
    val isDominant: Boolean,
    val isLocalParticipant: Boolean,
    val videoTrack: VideoTrack?): Comparable<Participant>
{
    override fun compareTo(other: Participant): Int {
        return when {
            // Orders by ParticipantStatus first, then puts highlighted participants ahead of
            // others, then sorts by name; with equal status, a highlighted "Zoe" comes before
            // "Amy".
            status != other.status -> {
                status.compareTo(other.status)
            }
            highlighted != other.highlighted -> {
                if(highlighted) -1 else 1
            }
            else -> {
                // String comparison is case-sensitive, so "Zed" sorts before "amy".
                name.compareTo(other.name)
            }
        }
    }
}
