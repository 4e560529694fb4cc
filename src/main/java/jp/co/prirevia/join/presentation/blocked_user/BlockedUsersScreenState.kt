/*
 * Models what the blocked users screen shows: either the loaded list of users or a PlaceHolderItem
 * instead.
 */
package jp.co.prirevia.join.presentation.blocked_user

import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import user.User

sealed interface BlockedUsersScreenState {
    data class Ready(val blockedUserList: List<User>) : BlockedUsersScreenState

    data class PlaceHolder(val placeHolderItem: PlaceHolderItem) : BlockedUsersScreenState
}
