package jp.co.prirevia.join.database.model

/**
 * Links a chat to a user; equality also compares uid, not just the pair.
 */
data class ChatsUsersEntity(
    @JvmField val uid: Long,
    @JvmField val chatId: String,
    @JvmField val userId: String,
) {
    // Creates an entity whose uid is 0.
    constructor(chatId: String, userId: String) : this(0, chatId, userId)
}
