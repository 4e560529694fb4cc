/*
 * Gives the display name for a user in the call history. If the user or user?.name is null, it
 * falls back to "A user".
 */
package jp.co.prirevia.join.presentation.call.history

import user.User

private object CallHistoryNameFormatter : (User?) -> CharSequence {
    override fun invoke(user: User?): CharSequence = user?.name ?: "A user"
}
