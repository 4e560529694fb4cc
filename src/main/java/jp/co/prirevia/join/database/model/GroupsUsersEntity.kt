package jp.co.prirevia.join.database.model

/**
 * Unlike the other link entities, there is no constructor that defaults uid.
 */
data class GroupsUsersEntity(
    val uid: Long,
    val groupId: String,
    val userId: String,
)
