/*
 * Deleting a chat here means removing the DraftStore entry keyed by the given ID.
 */
package app.chat

import app.data.api.DraftStore
import javax.inject.Inject

class DeleteChatUseCase @Inject constructor(
    val chatRepository: DraftStore,
) {
    suspend fun deleteChat(chatId: String) {
        chatRepository.deleteDraft(chatId)
    }
}
