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
import yv.c_2

@Singleton
class ContactRepositoryImpl @Inject constructor(
    contactLocalDataSource: CaseSyncService,
    contactRemoteDataSource: ItemRepository
) : NoticeRepository {

    val localDataSource = contactLocalDataSource
    val remoteDataSource = contactRemoteDataSource

    override suspend fun deleteContact(id: String, local: Boolean): Result2<Boolean> {
        // Local-only deletion skips the server and always reports success.
        if (local) {
            localDataSource.deleteCases(listOf(id))
            return Result2.Success(true)
        }
        // Remote removal needs the stored contact; if none is found locally, fail without
        // contacting the server.
        val contact = localDataSource.getStatus(id) ?: return Result2.Error()

        val serverResult = remoteDataSource.removeContact(contact)
        // The local row is dropped only once the server result carries data, so a failed removal
        // keeps the contact.
        if (serverResult.hasData()) {
            localDataSource.deleteCases(listOf(id))
        }
        return serverResult
    }

    override suspend fun addAsContact(id: String): Result2<User> {
        return when (val result = remoteDataSource.fetchItem(id)) {
            is Result2.Error -> result
            // Loading is not a final answer, so it is reported as an error.
            Result2.Loading -> Result2.Error()
            is Result2.Success -> {
                localDataSource.saveCase(result.data)
                Result2.Success(result.data.user)
            }
        }
    }

    override suspend fun fetchNotices(query: String?): List<User> = localDataSource.refreshSession(query)

    override suspend fun fetchAndSaveAllContacts() {
        remoteDataSource.observeItems { result ->
            localDataSource.syncCases(result, true)
        }
    }

    override suspend fun updateNotice(id: String, name: String, avatar: String, isOnline: Boolean) {
        localDataSource.registerPatient(id, name, avatar, isOnline)
    }

    override suspend fun saveConfig(contact: Contact) {
        localDataSource.saveCase(contact)
    }

    override fun observeNotices(searchKey: String): c_2<List<User>> = localDataSource.observeCases(searchKey)
}
