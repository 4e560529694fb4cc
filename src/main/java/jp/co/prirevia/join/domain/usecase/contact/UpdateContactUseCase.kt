package jp.co.prirevia.join.domain.usecase.contact

import app.contact.Contact
import app.data.api.NoticeRepository
import app.data.api.UserApi
import javax.inject.Inject

/**
 * Updates a contact
 */
class UpdateContactUseCase @Inject constructor(
    private val contactRepository: NoticeRepository,
    private val userRepository: UserApi
) {
    /**
     * Updates a contact. When syncing with a non-empty phone, the user is looked up
     * and saved as a contact; otherwise the contact entry is only flagged.
     */
    suspend fun updateContact(userName: String, phone: String?, isContactSync: Boolean) {
        // A null or empty phone skips the lookup even when syncing.
        if (isContactSync && !(phone.isNullOrEmpty())) {
            val user = userRepository.fetchUserByName(userName)
            if (user != null) {
                // The copy takes the given phone instead of the fetched user's and clears id.
                val contact = Contact(
                    phone, user.copy(
                        isContact = true, contactId = null, phone = phone
                    ),
                    emptyList()
                )
                contactRepository.saveConfig(contact)
            } else {
                // No user under that name, so the entry is only flagged with isEnabled false.
                contactRepository.setNoticeRead(userName, false)
            }
        } else {
            // isEnabled is true here.
            contactRepository.setNoticeRead(userName, true)
        }
    }
}
