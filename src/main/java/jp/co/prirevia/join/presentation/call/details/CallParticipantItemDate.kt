/*
 * Wraps a `CallParticipantItem` call with fixed arguments as a parameterless composable function
 * object. The row can then be stored or passed as a `@Composable () -> Unit` value.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.runtime.Composable
import user.User
import app.mivalia.CallParticipant

internal class CallParticipantItemDate(
    private val participant: CallParticipant,
    private val user: User?,
    private val callerId: String,
    private val localUserJid: String,
    private val onUserClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CallParticipantItem(
            participant = participant,
            user = user,
            callerId = callerId,
            localUserJid = localUserJid,
            onUserClick = onUserClick
        )
    }
}
