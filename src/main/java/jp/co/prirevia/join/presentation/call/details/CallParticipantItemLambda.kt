/*
 * Holds the participant, user, caller id, local JID and click callback. When invoked during
 * composition, it draws one `CallParticipantItem` from them.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.runtime.Composable
import user.User
import app.mivalia.CallParticipant

internal class CallParticipantItemLambda(
    private val participant: CallParticipant,
    private val user: User?,
    private val callerId: String,
    private val localUserJid: String,
    private val onUserClick: (String) -> Unit
) : @Composable () -> Unit {
    /**
     * Each invocation composes the row from the values fixed at construction, so a new instance is
     * needed for different data.
     */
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
