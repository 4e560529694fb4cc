/*
 * Injectable holder that exposes the NoticeRepository it receives and defines no operations.
 */
package app.inject.core

import app.data.api.NoticeRepository
import javax.inject.Inject

class ContactListUseCase @Inject constructor(val contactRepository: NoticeRepository)
