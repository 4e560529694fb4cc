/*
 * Renders the user contact screen as a Scaffold with a snackbar host, a body chosen by the current
 * ContactState, and three confirmation dialogs for delete, block and unblock. The composable holds
 * no state of its own: the dialog visibility flags and every action are passed in by the caller,
 * which decides when each dialog opens and closes. Body clicks go to UserInfoWithAction, while
 * each dialog gets its own confirm and dismiss handlers. The dialogs are composed whatever the
 * ContactState is.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.AppSnackBar
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.user_contact.ContactState

/**
 * Every flag defaults to false and every callback to a no-op, so callers wire up only the
 * interactions they need.
 */
@Composable
fun UserScreenContent(
    scaffoldState: ScaffoldState,
    uiState: ContactState,
    deleteAlertDialogIsShowing: Boolean = false,
    blockAlertDialogIsShowing: Boolean = false,
    unblockAlertDialogIsShowing: Boolean = false,
    onAddButtonClick: (String) -> Unit = {},
    onDeleteContactClick: () -> Unit = {},
    onDeleteDialogPositiveButtonClick: () -> Unit = {},
    dismissDeleteDialog: () -> Unit = {},
    onBlockUserClick: () -> Unit = {},
    onBlockDialogPositiveButtonClick: () -> Unit = {},
    dismissBlockDialog: () -> Unit = {},
    onUnblockUserClick: () -> Unit = {},
    onUnblockDialogPositiveButtonClick: () -> Unit = {},
    dismissUnblockDialog: () -> Unit = {},
    onCloseIconClick: () -> Unit = {},
) {
    // The caller supplies scaffoldState so it can post snackbars through its snackbarHostState,
    // which AppSnackBar then renders.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { snackbarHostState ->
            AppSnackBar(hostState = snackbarHostState)
        },
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Picks exactly one body per state; Initial shows the no-connectivity placeholder
                // instead of an empty screen.
                when (uiState) {
                    is ContactState.Loading -> LoadingScreen()
                    is ContactState.Error -> {
                        UserErrorScreen(uiState.errorCode)
                    }
                    is ContactState.Initial -> {
                        PlaceHolderScreen(
                            imageRes = R.drawable.ic_no_connection,
                            titleRes = R.string.no_connectivity
                        )
                    }
                    is ContactState.Success -> {
                        // Arguments are passed by position and several share the same function
                        // type, so their order must match UserInfoWithAction's parameter order or
                        // clicks reach the wrong handler.
                        UserInfoWithAction(
                            uiState.user,
                            onCloseIconClick,
                            onAddButtonClick,
                            onDeleteContactClick,
                            onBlockUserClick,
                            onUnblockUserClick
                        )
                    }
                }
            }
            DeleteContactAlertDialog(
                deleteAlertDialogIsShowing,
                onDeleteDialogPositiveButtonClick,
                dismissDeleteDialog
            )
            BlockUserAlertDialog(
                blockAlertDialogIsShowing,
                onBlockDialogPositiveButtonClick,
                dismissBlockDialog
            )
            UnblockUserAlertDialog(
                unblockAlertDialogIsShowing,
                onUnblockDialogPositiveButtonClick,
                dismissUnblockDialog
            )
        }
    )
}
