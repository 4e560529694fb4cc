/*
 * Shows the group-info screen's three dialogs, each only while its Boolean flag is true. The
 * caller owns that visibility state and hides a dialog by clearing the flag in its dismiss
 * callback. Avatar options are built from DialogItem entries and passed to a shared option dialog.
 * The edit dialog takes its title, text, error and limit from a GroupInfoState. The leave dialog
 * is a Material AlertDialog whose confirm button leaves the group and then dismisses.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinEditDialog
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialog
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialogItem
import jp.co.prirevia.join.presentation.group.info.GroupInfoState
import jp.co.prirevia.join.presentation.group.info.GroupInfoType

/**
 * Lists the four avatar actions in a fixed order: choose, take, remove, cancel. Each uses its
 * DialogItem's id and title resource, and Cancel is the only entry marked red.
 */
@Composable
internal fun AvatarOptionDialog(
    showAvatarOptionDialog: Boolean,
    onAvatarDialogItemClick: (String) -> Unit,
    dismissAvatarDialog: () -> Unit,
) {
    if (showAvatarOptionDialog) {
        val items = listOf(
            TextOptionDialogItem(
                DialogItem.CHOOSE_PHOTO.id,
                DialogItem.CHOOSE_PHOTO.title,
            ),
            TextOptionDialogItem(
                DialogItem.TAKE_PHOTO.id,
                DialogItem.TAKE_PHOTO.title,
            ),
            TextOptionDialogItem(
                DialogItem.REMOVE_CUSTOM_AVATAR.id,
                DialogItem.REMOVE_CUSTOM_AVATAR.title,
            ),
            TextOptionDialogItem(
                DialogItem.CANCEL.id,
                DialogItem.CANCEL.title,
                isRed = true,
            ),
        )
        // Item clicks go unchanged to onAvatarDialogItemClick, whose String argument lets the
        // caller branch on the DialogItem ids above.
        TextOptionDialog(
            options = items,
            onItemClick = onAvatarDialogItemClick,
            onDismiss = dismissAvatarDialog,
            headerRes = R.string.change_avatar,
        )
    }
}

@Composable
internal fun EditDialog(
    showEditDialog: Boolean,
    editUiState: GroupInfoState,
    onEditValidated: () -> Unit,
    onEditTextChanged: (String) -> Unit,
    dismissEditDialog: () -> Unit,
) {
    if (showEditDialog) {
        // Pressing Done on the keyboard calls onEditValidated before dismissEditDialog, so the
        // entered text is handled before the dialog closes. The onValidated path passes only
        // onEditValidated. Empty text is allowed only when editing the DESCRIPTION type.
        JoinEditDialog(
            title = stringResource(id = editUiState.title),
            text = editUiState.text,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    onEditValidated()
                    dismissEditDialog()
                },
            ),
            onTextChanged = onEditTextChanged,
            onValidated = onEditValidated,
            onDismissDialog = dismissEditDialog,
            error = editUiState.error,
            maxChar = editUiState.maxCharacters,
            allowEmptyText = editUiState.type == GroupInfoType.DESCRIPTION,
        )
    }
}

@Composable
internal fun LeaveGroupDialog(
    showLeaveGroupDialog: Boolean,
    leaveGroup: () -> Unit,
    onDismissLeaveDialog: () -> Unit,
) {
    if (showLeaveGroupDialog) {
        // The empty onDismissRequest means tapping outside or pressing back does not close the
        // dialog, so only the two buttons end it. Confirm runs leaveGroup before
        // onDismissLeaveDialog.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(
                    onClick = {
                        leaveGroup.invoke()
                        onDismissLeaveDialog.invoke()
                    },
                ) {
                    ComposableSingletonsAlertDialogsKt.`lambda-1`(this)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissLeaveDialog) {
                    ComposableSingletonsAlertDialogsKt.`lambda-2`(this)
                }
            },
            title = ComposableSingletonsAlertDialogsKt.`lambda-3`,
            text = ComposableSingletonsAlertDialogsKt.`lambda-4`,
            backgroundColor = MaterialTheme.colors.surface,
        )
    }
}
