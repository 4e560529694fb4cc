/*
 * Click handler that passes the user's id to `onUserClick` and does nothing when the user is null.
 */
package jp.co.prirevia.join.presentation.call.details

import user.User

internal class CallParticipantClick(
    private val user: User?,
    private val onUserClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        user?.let { onUserClick(it.id) }
    }
}
