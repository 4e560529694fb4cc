/*
 * Builds the manage-action cards for a user. ContactManageCard shows the labels row and its chips,
 * then the remove-contact and block actions, while UserManageCard holds a single block/unblock
 * toggle. Both pass clicks straight to caller lambdas, which default to doing nothing, and tint
 * action rows by the light or dark theme.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.Labels
import jp.co.prirevia.join.presentation.common.compose.chip.JoinChipTheme
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem
import user.User

@Composable
fun ContactManageCard(
    user: User,
    onDeleteContactClick: () -> Unit = { },
    onBlockUserClick: () -> Unit = { }
) {
    // Action rows use primaryBlue on a light theme and cardTint on a dark one, read from
    // MaterialTheme on each recomposition.
    val actionColor =
        if (MaterialTheme.colors.isLight) AppColors.primaryBlue else AppColors.cardTint
    commonCard(
        title = stringResource(id = R.string.join_user_manage_action)
    ) {
        commonCardItem(
            title = stringResource(id = R.string.join_contact_labels),
            leftIcon = R.drawable.ic_labels,
            rightAction = { },
            detail = if (user.labels.isEmpty()) {
                stringResource(id = R.string.join_contact_labels_placeholder_mobile)
            } else {
                null
            }
        )
        // Shows the user's labels as chips under the labels row; the remove callback is empty, so
        // this card cannot remove a label.
        Labels(
            user.labels,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            theme = JoinChipTheme.OnSurface,
            removeLabel = { }
        )
        commonCardItem(
            title = stringResource(R.string.join_web_remove_contact),
            leftIcon = R.drawable.ic_remove_contact,
            titleColor = actionColor,
            iconColor = actionColor,
            isClickable = true,
            onClick = onDeleteContactClick
        )
        commonCardItem(
            title = stringResource(id = R.string.join_user_block),
            titleColor = actionColor,
            iconColor = actionColor,
            leftIcon = R.drawable.ic_block,
            isClickable = true,
            onClick = onBlockUserClick
        )
    }
}

@Composable
fun UserManageCard(
    user: User,
    onBlockUserClick: () -> Unit = { },
    onUnblockUserClick: () -> Unit = { }
) {
    val actionColor =
        if (MaterialTheme.colors.isLight) AppColors.primaryBlue else AppColors.cardTint
    commonCard(
        title = stringResource(id = R.string.join_user_manage_action)
    ) {
        // The row flips on user.isBlocked: for a blocked user it shows the unblock text and fires
        // onUnblockUserClick, otherwise the block text and onBlockUserClick; the ic_block icon
        // stays either way.
        commonCardItem(
            title = stringResource(
                id = if (user.isBlocked) R.string.join_user_unblock else R.string.join_user_block
            ),
            titleColor = actionColor,
            iconColor = actionColor,
            leftIcon = R.drawable.ic_block,
            isClickable = true,
            onClick = if (user.isBlocked) onUnblockUserClick else onBlockUserClick
        )
    }
}
