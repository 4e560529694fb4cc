package app.data.api

/**
 * Deletes the stored messages of one chat, named by its JID.
 */
interface SessionCleaner {
    suspend fun deleteMessages(chatId: String)
}
