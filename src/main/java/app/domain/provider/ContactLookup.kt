package app.domain.provider

import app.data.api.NoticeRepository
import javax.inject.Inject
import result.Result2
import user.User

class ContactLookup @Inject constructor(
    val contactRepository: NoticeRepository
) {
    
    /**
     * Delegates to fetchNotice, which adds the user as a contact.
     */
    suspend fun fetchContact(contactId: String): Result2<User> {
        return contactRepository.fetchNotice(contactId)
    }
    
}
