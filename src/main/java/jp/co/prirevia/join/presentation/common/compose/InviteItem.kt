/*
 * Pairs a user with an optional extra number and a selection status, changed only by copying.
 */
package jp.co.prirevia.join.presentation.common.compose

import user.User

data class InviteItem(
    val user: User,
    val extraInfo: Int? = null,
    val status: InviteItemStatus = InviteItemStatus.UNSELECTED
) {
    fun withStatus(status: InviteItemStatus): InviteItem {
        return this.copy(status = status)
    }
}
