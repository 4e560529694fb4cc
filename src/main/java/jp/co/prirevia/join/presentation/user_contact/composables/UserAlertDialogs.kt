package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog

/** Asks before the user is removed from the contacts; shown while [isShowing]. */
@Composable
fun DeleteContactAlertDialog(isShowing: Boolean, onPositiveButtonClick: () -> Unit, onDismiss: () -> Unit) =
    UserConfirmDialog(
        isShowing,
        R.string.join_user_remove_contact_dialog_title,
        R.string.join_user_remove_contact_dialog_message,
        R.string.join_web_remove_contact,
        onPositiveButtonClick,
        onDismiss
    )

/** Asks before the user is blocked; shown while [isShowing]. */
@Composable
fun BlockUserAlertDialog(isShowing: Boolean, onPositiveButtonClick: () -> Unit, onDismiss: () -> Unit) =
    UserConfirmDialog(
        isShowing,
        R.string.join_user_block_dialog_title,
        R.string.join_user_block_dialog_message,
        R.string.join_user_block,
        onPositiveButtonClick,
        onDismiss
    )

/** Asks before the user is unblocked; shown while [isShowing]. */
@Composable
fun UnblockUserAlertDialog(isShowing: Boolean, onPositiveButtonClick: () -> Unit, onDismiss: () -> Unit) =
    UserConfirmDialog(
        isShowing,
        R.string.join_user_unblock_dialog_title,
        R.string.join_user_unblock_dialog_message,
        R.string.join_user_unblock,
        onPositiveButtonClick,
        onDismiss
    )

/** Either button, or a dismiss, closes the dialog through [onDismiss]; only the positive one acts. */
@Composable
private fun UserConfirmDialog(
    isShowing: Boolean,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonLabel: Int,
    onPositiveButtonClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!isShowing) return
    JoinAlertDialog(
        title = title,
        message = message,
        positiveButtonLabel = positiveButtonLabel,
        onPositiveButtonClick = onPositiveButtonClick,
        onInteractionCompleted = onDismiss,
        negativeButtonLabel = R.string.cancel,
        onDismiss = onDismiss,
    )
}
