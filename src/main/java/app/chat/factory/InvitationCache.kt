package app.chat.factory

import chat.domain.DraftMessage

/**
 * Same shape as InvitationStore, but it holds DraftMessage items and has no observe methods.
 */
interface InvitationCache {

    /**
     * Saves a given list of invitations.
     */
    suspend fun saveInvitations(invitations: List<DraftMessage>, insertAtBeginning: Boolean)

    /**
     * Get a single [DraftMessage] for a given ID.
     */
    suspend fun findInvitation(messageId: String): DraftMessage?

    /**
     * Delete a list of invitations with given IDs.
     */
    suspend fun deleteInvitations(ids: List<String>)
}
