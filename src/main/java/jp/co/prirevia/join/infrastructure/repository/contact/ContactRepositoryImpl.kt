/*
 * Serves notice calls from a local contact store and a remote item source. Reads and observation
 * use only local data, while fetch and refresh pull from remote and write the results locally.
 * Marking read deletes the local entry, after a remote check unless the call is local-only.
 */
package jp.co.prirevia.join.infrastructure.repository.contact

import app.contact.Contact
import app.data.api.NoticeRepository
import app.sync2.CaseSyncService
import item.ItemRepository
import javax.inject.Inject
import javax.inject.Singleton
import result.Result2
import result.hasData
import user.User
import kotlinx.coroutines.flow.Flow

@Singleton
class ContactRepositoryImpl @Inject constructor(
    contactLocalDataSource: CaseSyncService,
    contactRemoteDataSource: ItemRepository
) : NoticeRepository {

    val localDataSource = contactLocalDataSource
    val remoteDataSource = contactRemoteDataSource

    override suspend fun setNoticeRead(id: String, local: Boolean): Result2<Boolean> {
        if (local) {
            localDataSource.deleteContacts(listOf(id))
            return Result2.Success(true)
        }
        // With no local record, this returns an error without calling the remote source.
        val contact = localDataSource.getContactId(id) ?: return Result2.Error()

        val serverResult = remoteDataSource.hasItem(contact)
        // The local row is deleted only when the remote result has data, so a failed remote call
        // leaves it in place.
        if (serverResult.hasData()) {
            localDataSource.deleteContacts(listOf(id))
        }
        return serverResult
    }

    override suspend fun fetchNotice(id: String): Result2<User> {
        return when (val result = remoteDataSource.fetchItem(id)) {
            is Result2.Error -> result
            // Loading is mapped to a plain error, so callers only get Success or Error here.
            Result2.Loading -> Result2.Error()
            is Result2.Success -> {
                // The whole contact is stored locally, but only its user is returned.
                localDataSource.setUserAsContact(result.data)
                Result2.Success(result.data.user)
            }
        }
    }

    override suspend fun fetchNotices(query: String?): List<User> = localDataSource.getContacts(query)

    override suspend fun refreshNotices() {
        remoteDataSource.observeItems { result ->
            localDataSource.insertOrUpdate(result, true)
        }
    }

    override suspend fun updateNotice(id: String, name: String, avatar: String, isOnline: Boolean) {
        localDataSource.updateLabel(id, name, avatar, isOnline)
    }

    override suspend fun saveConfig(contact: Contact) {
        localDataSource.setUserAsContact(contact)
    }

    override fun observeNotices(searchKey: String): Flow<List<User>> = localDataSource.contacts(searchKey)
}
