package app.data.api

import chat.domain.DraftMessage

interface ItemStore {
    /**
     * The result is nullable, so callers must handle having no DraftMessage for key.
     */
    suspend fun loadItem(key: String): DraftMessage?

    suspend fun saveItem(item: DraftMessage)

    suspend fun removeItem(key: String)
}
