package jp.co.prirevia.join.database.model

/**
 * memberCount is stored as given; it is not counted from GroupsUsersEntity rows.
 */
data class GroupEntity(
    val uid: Long,
    val groupId: String,
    val name: String,
    val description: String?,
    val avatarUrl: String?,
    val jid: String?,
    val tenantId: String,
    val tenantName: String?,
    val chatId: String?,
    val memberCount: Int,
    val liveViewEnabled: Boolean,
    val prevCursor: String?,
    val nextCursor: String?
)
