package app.data.api

import chat.domain.Chat as Chat2
import result.Result2
import kotlinx.coroutines.flow.Flow as c_2

/**
 * Drafts are keyed by chatId. loadDraft returns Chat2 directly, while the upload, restore,
 * publish, discard and archive calls report through Result2<Unit>.
 */
interface DraftStore {
    suspend fun loadDraft(chatId: String): Chat2

    suspend fun deleteDraft(chatId: String)

    suspend fun uploadDraft(chatId: String): Result2<Unit>

    suspend fun restoreDraft(chatId: String): Result2<Unit>

    suspend fun publishDraft(chatId: String): Result2<Unit>

    suspend fun discardDraft(chatId: String): Result2<Unit>

    fun observeDraft(chatId: String): c_2<Chat2>

    fun observeDrafts(): c_2<List<Chat2>>

    suspend fun clearDrafts()

    suspend fun markSynced(chatId: String)

    suspend fun archiveDraft(chatId: String): Result2<Unit>
}
