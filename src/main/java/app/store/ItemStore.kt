/*
 * Declares observable streams of calls, either all of them or one by id, plus a suspending save.
 */
package app.store

import app.mivalia.Call
import kotlinx.coroutines.flow.Flow as Flow2

interface ItemStore {
    fun observeItems(): Flow2<List<Call>>
    fun observeItem(id: String): Flow2<Call?>?
    suspend fun saveItems(items: List<Call>, traceId: String?)
}
