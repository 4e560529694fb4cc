/*
 * Renders a titled card of user details, turning fields of the given User into common card rows in
 * a fixed order.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem
import user.User

@Composable
fun UserInfoCard(user: User) {
    // The position and department rows appear only when those fields are non-null, and the main
    // tenant row is always added, so the card shows one to three rows; a user with neither
    // optional field gets just the tenant row.
    commonCard(
        title = stringResource(id = R.string.join_user_information_title),
        content = {
            if (user.position != null) commonCardItem(
                title = stringResource(id = R.string.join_user_position),
                leftIcon = R.drawable.ic_position,
                detail = user.position!!
            )
            if (user.departmentName != null) commonCardItem(
                title = stringResource(id = R.string.join_user_department),
                leftIcon = R.drawable.ic_department,
                detail = user.departmentName!!
            )
            commonCardItem(
                title = stringResource(id = R.string.tenant),
                leftIcon = R.drawable.ic_tenant,
                detail = user.mainTenant
            )
        },
    )
}
