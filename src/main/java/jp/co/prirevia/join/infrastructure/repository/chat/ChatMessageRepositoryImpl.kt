package jp.co.prirevia.join.infrastructure.repository.chat

import app.data.api.SessionCleaner
import app.messages.sync.EmgCaseSaver
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@Singleton
class ChatMessageRepositoryImpl @Inject constructor(
) : SessionCleaner {

    override suspend fun deleteMessages(chatId: String) {
        // Runs the delete on the IO dispatcher rather than in the caller's context.
        withContext(Dispatchers.IO) { EmgCaseSaver.messages.deleteMessages(chatId) }
    }

}
