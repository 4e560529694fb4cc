package app.data.api

import chat.domain.DraftMessage

interface ItemStore {
    /**
     * The result is nullable, so callers must handle having no DraftMessage for caseId.
     */
    suspend fun loadItem(caseId: String): DraftMessage?

    suspend fun saveItem(entry: DraftMessage)

    suspend fun removeItem(caseId: String)
}
