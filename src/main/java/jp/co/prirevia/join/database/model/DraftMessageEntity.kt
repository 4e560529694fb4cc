/*
 * Holds draft content for one chat id, plus a uid, as immutable values.
 */
package jp.co.prirevia.join.database.model

data class DraftMessageEntity(
    @JvmField val uid: Long,
    @JvmField val chatId: String,
    @JvmField val content: String,
)
