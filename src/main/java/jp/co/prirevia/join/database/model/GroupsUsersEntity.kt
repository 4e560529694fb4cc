/*
 * Pairs one group id with one user id, plus a uid.
 */
package jp.co.prirevia.join.database.model

data class GroupsUsersEntity(
    @JvmField val uid: Long,
    @JvmField val groupId: String,
    @JvmField val userId: String,
)
