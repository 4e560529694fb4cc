/*
 * Builds the group management card as stateless rows that pass each user action to a lambda from
 * the caller. The notifications, email-subscription and pin-chat rows are drawn only when
 * showUnsupportedFeature is true. The leave-group row is drawn in every case. Its colour is chosen
 * from the current theme.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem
import app.theme.AppColors

@Composable
fun GroupManageCard(
    showUnsupportedFeature: Boolean,
    onNotificationsClick: () -> Unit,
    onEmailSubscriptionsClick: () -> Unit,
    onPinChatToggle: (checked: Boolean) -> Unit,
    onLeaveGroupClick: () -> Unit,
) = commonCard(title = stringResource(R.string.join_user_manage_action)) {

    if (showUnsupportedFeature) {
        // The arrow icon sits on a row that is fully clickable, and a tap calls
        // onNotificationsClick directly.
        commonCardItem(
            title = stringResource(R.string.join_notifications),
            leftIcon = R.drawable.ic_profile_allow_notifications,
            rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            isClickable = true,
            onClick = onNotificationsClick,
        )

        commonCardItem(
            title = stringResource(R.string.join_contact_email_subscription),
            leftIcon = R.drawable.ic_profile_change_email,
            rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            isClickable = true,
            onClick = onEmailSubscriptionsClick,
        )

        // This row has no onClick and is not clickable. Only the Switch reports changes, by
        // passing the requested checked value to onPinChatToggle, while its displayed state is
        // always the literal false.
        commonCardItem(
            title = stringResource(R.string.join_chat_pin),
            leftIcon = R.drawable.ic_group_pin,
            rightAction = {
                Switch(
                    checked = false,
                    onCheckedChange = onPinChatToggle,
                )
            },
        )
    }

    // A light theme gives primaryBlue and a dark theme gives cardTint. The same value colours both
    // the title and the icon of the leave row.
    val color = if (MaterialTheme.colors.isLight) {
        AppColors.primaryBlue
    } else {
        AppColors.cardTint
    }

    // This row lies outside the showUnsupportedFeature block, so users can leave the group even
    // when every other row is hidden.
    commonCardItem(
        title = stringResource(R.string.join_group_leave),
        leftIcon = R.drawable.ic_profile_logout,
        isClickable = true,
        titleColor = color,
        iconColor = color,
        onClick = onLeaveGroupClick,
    )
}
