package app.inject.core

import app.data.api.NoticeRepository
import javax.inject.Inject

class GetContactsUseCase @Inject constructor(private val contactRepository: NoticeRepository) {

    /**
     * Passes null to fetchNotices and must be called from a coroutine.
     */
    suspend fun fetchContacts() = contactRepository.fetchNotices(null)

    /** The contacts matching [searchKey]; null gives every contact. */
    suspend operator fun invoke(searchKey: String?) = contactRepository.fetchNotices(searchKey)
}
