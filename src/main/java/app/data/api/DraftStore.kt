package app.data.api

import chat.domain.Chat as Chat2
import result.Result2
import kotlinx.coroutines.flow.Flow

/**
 * Chats are keyed by chatId. loadDraft returns the stored Chat2 (fetched first if missing), while
 * the pin, unpin, mute, unmute and delete calls report through Result2<Unit>.
 */
interface DraftStore {
    suspend fun loadDraft(chatId: String): Chat2?

    suspend fun deleteDraft(chatId: String)

    suspend fun pinChat(chatId: String): Result2<Unit>

    suspend fun unmuteChat(chatId: String): Result2<Unit>

    suspend fun deleteChat(chatId: String): Result2<Unit>

    suspend fun unpinChat(chatId: String): Result2<Unit>

    fun observeDraft(chatId: String): Flow<Chat2?>

    fun observeDrafts(): Flow<List<Chat2>>

    suspend fun refreshAllChats()

    suspend fun markSynced(chatId: String)

    suspend fun muteChat(chatId: String): Result2<Unit>
}
