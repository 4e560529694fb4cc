package app.injection.module

import app.group.Group
import kotlinx.coroutines.flow.Flow

/**
 * Message storage with suspending writes and reads exposed as per-chat Flow streams.
 */
interface MessageRepository {
    suspend fun saveMessages(groups: List<Group>, overwrite:Boolean)
    suspend fun deleteMessages(chatIds: List<String>)
    fun observeMessage(chatId:String):Flow<Group?>
    abstract fun observeMessages(chatId:String):Flow<List<Group>>
}
