/*
 * Contact records come in through insertOrUpdate, setUserAsContact and the label updates. Users
 * come back out either once, through getContacts, or as a Flow, through contacts.
 */
package app.sync2

import app.contact.Contact
import kotlinx.coroutines.flow.Flow
import user.User

/**
 * The stored contacts: users marked as contacts, with their labels.
 */
interface CaseSyncService {
    suspend fun insertOrUpdate(cases: List<Contact>, isFullSync: Boolean)

    suspend fun getContacts(search: String?): List<User>

    fun contacts(searchKey: String): Flow<List<User>>

    suspend fun setUserAsContact(case: Contact)

    suspend fun getContactId(userId: String): String?

    suspend fun updateLabel(handle: String, labelId: String, labelName: String, isRegister: Boolean)

    suspend fun deleteContacts(userIds: List<String>)
}
