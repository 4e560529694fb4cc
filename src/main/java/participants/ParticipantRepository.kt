/*
 * Declares suspending operations for listing, looking up and changing participants, each
 * identified by a sid and most returning a Result2.
 */
package participants

import chat.domain.Chat as Chat2
import result.Result2

interface ParticipantRepository {
    suspend fun fetchParticipants(): Result2<List<Chat2>>
    /**
     * Unlike the other calls, this returns the Chat2 itself, possibly null, rather than a Result2.
     */
    suspend fun getParticipant(participantSid: String): Chat2?
    suspend fun muteParticipant(participantSid: String): Result2<Unit>
    suspend fun removeParticipant(participantSid: String): Result2<Unit>
    suspend fun pinParticipant(participantSid: String): Result2<Unit>
    suspend fun hideParticipant(participantSid: String): Result2<Unit>
    suspend fun showParticipant(participantSid: String): Result2<Unit>
}
