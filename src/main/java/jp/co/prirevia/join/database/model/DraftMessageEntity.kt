package jp.co.prirevia.join.database.model

/**
 * Stores draft text per chat; copy() changes content and keeps uid.
 */
data class DraftMessageEntity(
    val uid: Long,
    val chatId: String,
    val content: String,
)
