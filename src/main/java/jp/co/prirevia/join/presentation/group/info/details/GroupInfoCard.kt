/*
 * Builds the group information card: a name row, a description row and a tenant row inside a
 * commonCard titled with the section string. The description and tenant rows appear only under the
 * conditions below. Editing is offered only to an admin who is not viewing an invite. Tapping an
 * editable row passes the matching GroupInfoType to showEditDialog, and the caller decides which
 * dialog to open.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem
import jp.co.prirevia.join.presentation.group.info.GroupInfoType

@Composable
internal fun GroupInfoCard(
    group: Group,
    isLocalUserAdmin: Boolean,
    isGroupInvite: Boolean,
    showEditDialog: (GroupInfoType) -> Unit,
) = commonCard(title = stringResource(R.string.join_group_info_section)) {
    // Both conditions must hold. For example, an admin viewing an invite gets false, so no row
    // shows the edit icon or reacts to taps.
    val isGroupInfoEditable = isLocalUserAdmin && !isGroupInvite
    commonCardItem(
        title = stringResource(R.string.join_group_name_label),
        leftIcon = R.drawable.ic_group_name,
        rightAction = {
            if (isGroupInfoEditable) {
                // The edit icon has a null content description, and tap handling comes from
                // isClickable rather than from the icon.
                Image(
                    painter = painterResource(R.drawable.ic_edit_labels),
                    contentDescription = null,
                )
            }
        },
        detail = group.name,
        isClickable = isGroupInfoEditable,
        onClick = { showEditDialog(GroupInfoType.NAME) },
    )

    // Outside an invite, this row shows even with no description, so an admin can tap it to add
    // one.
    if (!isGroupInvite || !group.description.isNullOrBlank()) {
        //for group invites, only when a description is set
        commonCardItem(
            title = stringResource(R.string.join_group_description_label),
            leftIcon = R.drawable.ic_group_description,
            rightAction = {
                if (isGroupInfoEditable) {
                    Image(
                        painter = painterResource(R.drawable.ic_edit_labels),
                        contentDescription = null,
                    )
                }
            },
            detail = group.description,
            isClickable = isGroupInfoEditable,
            onClick = { showEditDialog(GroupInfoType.DESCRIPTION) },
        )
    }

    // This row is read-only: it has no rightAction or onClick, and it shows only when tenantName
    // is non-null and not blank.
    if (!group.tenantName.isNullOrBlank()) {
        commonCardItem(
            title = stringResource(R.string.join_group_tenant_label),
            leftIcon = R.drawable.ic_group_tenant,
            detail = group.tenantName,
        )
    }
}
