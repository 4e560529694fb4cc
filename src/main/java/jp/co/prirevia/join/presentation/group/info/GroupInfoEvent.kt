/*
 * One-off group info events: idle, a string-resource message, an error whose code defaults to 0,
 * or an admin success that names a member.
 */
package jp.co.prirevia.join.presentation.group.info

import androidx.annotation.StringRes

sealed interface GroupInfoEvent {
    object Idle : GroupInfoEvent
    data class Message(@StringRes val stringId: Int) : GroupInfoEvent
    data class Error(val errorCode: Int = 0) : GroupInfoEvent

    data class AdminOperationSuccess(
        @StringRes val stringId: Int,
        val memberName: String
    ) : GroupInfoEvent
}
