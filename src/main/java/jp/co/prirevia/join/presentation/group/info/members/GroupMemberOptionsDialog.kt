/*
 * Builds the option list shown for one tapped member and hands it to TextOptionDialog with the
 * member's name as the header. Every option is always put in the list; the flags only decide each
 * entry's visibility. The chosen entry's id goes to onItemClick, and dismissal goes to onDismiss.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialog
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialogItem
import app.group.GroupMember

@Composable
fun GroupMemberOptionsDialog(
    isInvitation: Boolean,
    isInvitedMember: Boolean,
    isLocalUser: Boolean,
    isLocalUserAdmin: Boolean,
    memberClicked: GroupMember,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Admin actions need a non-invitation screen, a joined member and an admin local user; promote
    // and revoke differ only in memberClicked.isAdmin, so at most one shows. Example: an admin
    // tapping another admin gets view profile, revoke admin and remove member; tapping their own
    // admin row gets only revoke self; a non-admin gets view profile for others and no flagged
    // option for themselves. CANCEL gets no visibility condition here.
    val items = listOf(
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.VIEW_PROFILE.id,
            text = GroupMemberOptionDialogItem.VIEW_PROFILE.title,
            isVisible = isLocalUser.not()
        ),
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.PROMOTE_ADMIN.id,
            text = GroupMemberOptionDialogItem.PROMOTE_ADMIN.title,
            isVisible = isInvitation.not()
                    && isInvitedMember.not()
                    && isLocalUserAdmin
                    && memberClicked.isAdmin.not()
                    && isLocalUser.not()
        ),
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.REVOKE_ADMIN.id,
            text = GroupMemberOptionDialogItem.REVOKE_ADMIN.title,
            isVisible = isInvitation.not()
                    && isInvitedMember.not()
                    && isLocalUserAdmin
                    && memberClicked.isAdmin
                    && isLocalUser.not()
        ),
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.REVOKE_ADMIN_SELF.id,
            text = GroupMemberOptionDialogItem.REVOKE_ADMIN_SELF.title,
            isVisible = isInvitation.not()
                    && isInvitedMember.not()
                    && isLocalUserAdmin
                    && memberClicked.isAdmin
                    && isLocalUser
        ),
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.REMOVE_MEMBER.id,
            text = GroupMemberOptionDialogItem.REMOVE_MEMBER.title,
            isRed = true,
            isVisible = isInvitation.not()
                    && isInvitedMember.not()
                    && isLocalUserAdmin
                    && isLocalUser.not()
        ),
        TextOptionDialogItem(
            GroupMemberOptionDialogItem.CANCEL.id,
            text = GroupMemberOptionDialogItem.CANCEL.title,
            isRed = true,
            isBold = true
        )
    )

    TextOptionDialog(
        headerString = memberClicked.user.name,
        options = items,
        onDismiss = onDismiss,
        onItemClick = onItemClick
    )
}
