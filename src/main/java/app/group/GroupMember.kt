/*
 * Pairs a user with a group role; isAdmin is fixed when the member is built.
 */
package app.group

import jp.co.prirevia.join.domain.model.group.GroupRole
import user.User

data class GroupMember(
    val user: User,
    val role: GroupRole
) {
    val isAdmin = role == GroupRole.ADMIN
}
