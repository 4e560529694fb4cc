/*
 * Backs ItemStore with InvitationCache: each single DraftMessage or key becomes a one-element list
 * for the cache's batch save or delete, and save always passes false as the second argument.
 */
package app.draft

import app.chat.factory.InvitationCache
import app.data.api.ItemStore
import chat.domain.DraftMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DraftMessageRepositoryImpl @Inject constructor(
    private val localDataSource: InvitationCache,
) : ItemStore {
    override suspend fun saveItem(item: DraftMessage) {
        localDataSource.saveInvitations(listOf(item), false)
    }

    override suspend fun removeItem(key: String) {
        localDataSource.deleteInvitations(listOf(key))
    }

    override suspend fun loadItem(key: String): DraftMessage? {
        return localDataSource.findInvitation(key)
    }
}
