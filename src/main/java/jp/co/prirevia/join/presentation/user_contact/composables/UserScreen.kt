/*
 * Shows a user's contact screen by joining UserViewModel to the stateless UserScreenContent. The
 * view model's state flow is collected as Compose state, connectivity changes are passed to the
 * view model, and one-shot events either open a chat or show a snackbar. Three local flags record
 * which confirmation dialog is open, and the dialog confirm callbacks act only while the state is
 * ContactState.Success with a non-null user id.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.user_contact.ContactEvent
import jp.co.prirevia.join.presentation.user_contact.ContactState
import jp.co.prirevia.join.presentation.user_contact.UserViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * The defaults supply the view model and connectivity state. onCloseIconClick is also called by
 * this screen itself after a chat is opened.
 */
@Composable
fun UserScreen(
    viewModel: UserViewModel = viewModel(),
    connectivity: State<ConnectionState> = connectivityState(),
    onCloseIconClick: () -> Unit = {}
) {
    // retrieve the current context
    val context = LocalContext.current

    // rememberScaffoldState enables you to interact with some of the elements of the Scaffold,
    // like opening/closing the drawer programmatically or showing a Snackbar.
    val scaffoldState = rememberScaffoldState()

    // ViewModel data
    val uiState by viewModel.uiStateFlow.collectAsState()

    // remember AlertDialog status
    var deleteAlertDialogIsShowing by remember { mutableStateOf(false) }
    // These flags use remember, not rememberSaveable, so they survive recomposition but reset when
    // the composition is recreated.
    var blockAlertDialogIsShowing by remember { mutableStateOf(false) }
    var unblockAlertDialogIsShowing by remember { mutableStateOf(false) }

    // Network connectivity
    LaunchedEffect(connectivity.value) {
        // Keyed on the connectivity value, so the effect restarts on every change and the view
        // model also receives the value present at first composition.
        viewModel.onConnectionStateChanged(connectivity.value)
    }

    // Events: open a chat or show snackbar messages
    LaunchedEffect(viewModel.eventFlow) {
        // collectLatest cancels work still running for the previous event, so a snackbar waiting
        // to be dismissed is dropped when a newer event arrives.
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                is ContactEvent.OpenChat -> {
                    ChatActivity.LAUNCHER.start(context, event.chatJid)
                    // Closes this screen once the chat has been started.
                    onCloseIconClick()
                }
                is ContactEvent.ErrorEvent -> {
                    // showSnackbar suspends until the snackbar is dismissed or the collection is
                    // cancelled.
                    scaffoldState.snackbarHostState.showSnackbar(
                        when (event.errorCode) {
                            -2 -> context.getString(R.string.no_connectivity)
                            // Maps error code 39 to the "already a contact" message; any code
                            // other than -2 or 39 gets the generic message.
                            39 -> context.getString(R.string.join_user_error_already_contact)
                            else -> context.getString(R.string.err_msg_unknown_error)
                        }
                    )
                }
            }
        }
    }

    // Only the confirm callbacks for this screen's dialogs are wired here; none of them clears its
    // showing flag, so UserScreenContent must call the matching dismiss callback.
    UserScreenContent(
        scaffoldState = scaffoldState,
        uiState = uiState,
        deleteAlertDialogIsShowing = deleteAlertDialogIsShowing,
        blockAlertDialogIsShowing = blockAlertDialogIsShowing,
        unblockAlertDialogIsShowing = unblockAlertDialogIsShowing,
        onAddButtonClick = { userId -> viewModel.addUserAsContact(userId) },
        onDeleteContactClick = { deleteAlertDialogIsShowing = true },
        onDeleteDialogPositiveButtonClick = {
            (uiState as? ContactState.Success)?.user?.id?.let {
                // uiState is read when the click happens; if it is not Success or has no user id,
                // nothing is deleted.
                viewModel.deleteContact(
                    it
                )
            }
        },
        dismissDeleteDialog = { deleteAlertDialogIsShowing = false },
        onBlockUserClick = { blockAlertDialogIsShowing = true },
        onBlockDialogPositiveButtonClick = {
            (uiState as? ContactState.Success)?.user?.id?.let { viewModel.blockUser(it) }
        },
        dismissBlockDialog = { blockAlertDialogIsShowing = false },
        onUnblockUserClick = { unblockAlertDialogIsShowing = true },
        onUnblockDialogPositiveButtonClick = {
            (uiState as? ContactState.Success)?.user?.id?.let { viewModel.unblockUser(it) }
        },
        dismissUnblockDialog = { unblockAlertDialogIsShowing = false },
        onCloseIconClick = onCloseIconClick
    )
}
