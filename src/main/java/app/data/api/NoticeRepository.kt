/*
 * Declares access to notices typed as User: a Result2 fetch by id, a Flow of lists, and an
 * unwrapped list fetch that accepts a null id. It also declares saving a Contact and setting a
 * notice's read flag.
 */
package app.data.api

import app.contact.Contact
import result.Result2
import user.User
import kotlinx.coroutines.flow.Flow

interface NoticeRepository {
    suspend fun fetchNotice(id: String): Result2<User>

    fun observeNotices(id: String): Flow<List<User>>

    suspend fun fetchNotices(id: String?): List<User>

    suspend fun saveConfig(contact: Contact)

    suspend fun updateNotice(caseId: String, itemId: String, value: String, comment: Boolean)

    suspend fun refreshNotices()

    suspend fun setNoticeRead(caseId: String, value: Boolean): Result2<Boolean>
}
