package app.chat.factory

import chat.domain.Chat as Chat2
import kotlinx.coroutines.flow.Flow

/**
 * Stores invitations as Chat2 items. The observe methods return streams and the others suspend.
 * The lookup key is establishmentId.
 */
interface InvitationStore {

    /**
     * Observe all invitations.
     * */
    fun observeInvitations(): Flow<List<Chat2>>

    /**
     * Saves a given list of invitations.
     */
    suspend fun saveInvitations(invitations: List<Chat2>, insertAtBeginning: Boolean)

    /**
     * Get a single invitation by its ID.
     */
    suspend fun findInvitation(establishmentId: String): Chat2?

    /**
     * Delete a list of invitations with the given IDs.
     */
    suspend fun deleteInvitations(ids: List<String>)

    /**
     * Observe an invitation with a given ID.
     */
    fun observeInvitation(id: String): Flow<Chat2?>
}
