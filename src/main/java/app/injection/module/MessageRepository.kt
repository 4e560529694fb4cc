package app.injection.module

import app.group.Group
import flow.Flow2

/**
 * Message storage with suspending writes and reads exposed as per-chat Flow2 streams.
 */
interface MessageRepository {
    suspend fun saveMessages(groups: List<Group>, overwrite:Boolean)
    suspend fun deleteMessages(chatIds: List<String>)
    fun observeMessage(chatId:String):Flow2<Group>
    abstract fun observeMessages(chatId:String):Flow2<List<Group>>
}
