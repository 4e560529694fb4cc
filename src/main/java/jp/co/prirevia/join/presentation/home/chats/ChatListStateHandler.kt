/*
 * Turns an Error chat list state into a snackbar message, and ignores every other state.
 */
package jp.co.prirevia.join.presentation.home.chats

import android.content.Context
import androidx.compose.material.ScaffoldState
import jp.co.prirevia.join.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun handleChatListState(
    state: ChatListState,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    context: Context
) {
    when (state) {
        is ChatListState.Error -> {
            // Code -2 picks the connectivity message. Any other code, such as 0, gets the generic
            // one.
            val errorResId = when (state.errorCode) {
                -2 -> R.string.no_connectivity
                else -> R.string.err_msg_unknown_error
            }
            // Launched separately, so this call returns without waiting for the snackbar.
            scope.launch {
                showErrorSnackbar(scaffoldState, context, errorResId)
            }
        }
        else -> {
        }
    }
}
