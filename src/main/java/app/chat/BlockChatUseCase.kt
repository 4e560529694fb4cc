/*
 * Passes the chat ID to the store's markSynced and does nothing else.
 */
package app.chat

import app.data.api.DraftStore
import javax.inject.Inject

class BlockChatUseCase @Inject constructor(
    val chatRepository: DraftStore,
) {
    suspend fun blockChat(chatId: String) {
        chatRepository.markSynced(chatId)
    }
}
