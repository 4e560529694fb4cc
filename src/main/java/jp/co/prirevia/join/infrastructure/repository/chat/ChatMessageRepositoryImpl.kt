package jp.co.prirevia.join.infrastructure.repository.chat

import app.data.api.SessionCleaner
import app.messages.sync.EmgCaseSaver
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import coroutines.p0_2

@Singleton
class ChatMessageRepositoryImpl @Inject constructor(
) : SessionCleaner {

    override suspend fun deleteMessages(chatId: String) {
        // Runs the delete on the p0_2.b dispatcher rather than in the caller's context.
        withContext(p0_2.b) { EmgCaseSaver.deleteChatMessages(chatId) }
    }

}
