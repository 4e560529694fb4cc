/*
 * Exposes an injected NoticeRepository as a public property and adds no behaviour.
 */
package contact.data

import app.data.api.NoticeRepository
import javax.inject.Inject

class ContactSource @Inject constructor(val contactRepository: NoticeRepository) {

}
