/*
 * Renders a titled card with one row that shows the group's member count and passes taps to the
 * caller, who decides where to navigate. The card keeps no state of its own.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem

@Composable
fun GroupMemberCard(group: Group, onMemberListClick: () -> Unit) {
    // Both labels come from string resources, so they follow the current locale.
    commonCard(title = stringResource(R.string.join_group_members_section)) {
        // The count is shown as plain digits via toString, with no number formatting or plural
        // handling.
        commonCardItem(
            title = stringResource(R.string.join_group_members_action),
            leftIcon = R.drawable.ic_group_members,
            rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            detail = group.memberCount.toString(),
            isClickable = true,
            onClick = onMemberListClick
        )
    }
}
