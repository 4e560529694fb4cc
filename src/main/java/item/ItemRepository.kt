/*
 * Contract for contact lookup, with a suspending callback fed with contact lists.
 */
package item

import app.contact.Contact
import result.Result2

interface ItemRepository {
    suspend fun hasItem(id: String): Result2<Boolean>
    suspend fun observeItems(onItems: suspend (List<Contact>) -> Unit)
    suspend fun fetchItem(id: String): Result2<Contact>
}
