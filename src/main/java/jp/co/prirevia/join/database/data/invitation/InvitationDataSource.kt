/*
 * Declares suspend calls to save, delete, look up and check invitations by conversation id, and a
 * Flow that emits the invitation list.
 */
package jp.co.prirevia.join.database.data.invitation

import invitation.Invitation
import kotlinx.coroutines.flow.Flow

interface InvitationDataSource {
    suspend fun saveInvitations(list: List<Invitation>, isLocal: Boolean)
    suspend fun deleteInvitations(list: List<String>, isLocal: Boolean = false)
    suspend fun findInvitation(conversationId: String): Invitation?
    fun observeInvitations(): Flow<List<Invitation>>
    suspend fun isInvited(conversationId: String): Boolean
}
