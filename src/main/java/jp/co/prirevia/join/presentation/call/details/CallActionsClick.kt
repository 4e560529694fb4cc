/*
 * Handles a tap on the call's group action: a group member opens that group's chat, and anyone
 * else sees an error snackbar.
 */
package jp.co.prirevia.join.presentation.call.details

import android.content.Context
import androidx.compose.material.ScaffoldState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mivalia.CallDetail

class CallActionsClick(
    private val doesUserBelongToGroup: Boolean,
    private val callDetail: CallDetail,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val scaffoldState: ScaffoldState,
) : () -> Unit {
    override fun invoke() {
        if (doesUserBelongToGroup) {
            val groupId = callDetail.call.groupJid
            // If a member's call has no group ID, nothing happens: no navigation and no message.
            if (groupId != null) {
                ChatActivity.LAUNCHER.start(
                    context,
                    groupId
                )
            }
        } else {
            // showSnackbar is a suspend function, so it has to run in the given coroutine scope
            // instead of directly in the click handler.
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.join_error_no_group_member))
            }
        }
    }
}
