/*
 * Shows a confirmation dialog for one member action, with title and message taken from the dialog
 * item and the member's name inserted only for removal. Confirming calls the view model, and
 * dismissDialog serves as both the completion and the dismiss callback.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import app.group.GroupMember
import androidx.compose.ui.res.stringResource

@Composable
fun GroupMembersScreenAlertDialog(
    member: GroupMember,
    dialogItem: GroupMembersScreenAlertDialogItem,
    dismissDialog: () -> Unit = {},
    viewModel: GroupMemberViewModel = viewModel()
) {
    // Items are matched by id rather than by instance, so confirming an item whose id matches none
    // of these four does nothing.
    val onPositiveButtonClick: () -> Unit = {
        when (dialogItem.id) {
            GroupMembersScreenAlertDialogItem.REMOVE_MEMBER.id -> viewModel.kickMember(member)
            // All three role items make the same call with only the member, so no target role is
            // passed from here.
            GroupMembersScreenAlertDialogItem.PROMOTE_ADMIN.id,
            GroupMembersScreenAlertDialogItem.REVOKE_ADMIN.id,
            GroupMembersScreenAlertDialogItem.REVOKE_SELF_ADMIN.id -> viewModel.setGroupRole(member)
        }
    }

    // The name is a format argument and the first character is title-cased, so a string such as
    // "remove NAME?" shows as "Remove NAME?".
    val title = if (dialogItem.id == GroupMembersScreenAlertDialogItem.REMOVE_MEMBER.id)
        stringResource(dialogItem.title, member.user.name)
            .replaceFirstChar { it.titlecase() }
    else stringResource(dialogItem.title)

    val message = if (dialogItem.id == GroupMembersScreenAlertDialogItem.REMOVE_MEMBER.id)
        stringResource(dialogItem.message, member.user.name)
    else stringResource(dialogItem.message)

    JoinAlertDialog(
        title = title,
        message = message,
        positiveButtonLabel = stringResource(dialogItem.positiveButtonLabel),
        onPositiveButtonClick = onPositiveButtonClick,
        onInteractionCompleted = dismissDialog,
        negativeButtonLabel = stringResource(dialogItem.negativeButtonLabel),
        onDismiss = dismissDialog
    )
}
