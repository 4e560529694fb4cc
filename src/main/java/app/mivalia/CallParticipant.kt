/*
 * Describes one call participant: ids, name, status as text, duration and optional join, leave and
 * invite times.
 */
package app.mivalia

data class CallParticipant(
    val duration: Int,
    val id: String,
    val jid: String,
    val joinedAt: String?,
    val leftAt: String?,
    val participantStatus: String,
    val userId: String,
    val userName: String,
    val lastInvitedAt: String?
)
