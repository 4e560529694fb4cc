package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.material.MaterialTheme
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

    // Notifications, email subscriptions and chat pinning appear only when showUnsupportedFeature
    // is true; the leave row is always shown.
    if (showUnsupportedFeature) {
        commonCardItem(
            label = stringResource(R.string.join_notifications),
            iconResId = R.drawable.ic_profile_allow_notifications,
            endComposable = { chevronIcon() },
            isEnabled = true,
            onClick = onNotificationsClick,
        )

        commonCardItem(
            label = stringResource(R.string.join_contact_email_subscription),
            iconResId = R.drawable.ic_profile_change_email,
            endComposable = { chevronIconAlt() },
            isEnabled = true,
            onClick = onEmailSubscriptionsClick,
        )

        // The switch is always drawn unchecked, and toggling it only passes the requested state to
        // onPinChatToggle.
        commonCardItem(
            label = stringResource(R.string.join_chat_pin),
            iconResId = R.drawable.ic_group_pin,
            endComposable = {
                Switch(
                    checked = false,
                    onCheckedChange = onPinChatToggle,
                )
            },
        )
    }

    // The label and icon of the leave row share one colour, picked by light or dark theme.
    val color = if (MaterialTheme.colors.isLight) {
        AppColors.primaryBlue
    } else {
        AppColors.cardTint
    }

    commonCardItem(
        label = stringResource(R.string.join_group_leave),
        iconResId = R.drawable.ic_profile_logout,
        isEnabled = true,
        labelTextColor = color,
        iconTint = color,
        onClick = onLeaveGroupClick,
    )
}
