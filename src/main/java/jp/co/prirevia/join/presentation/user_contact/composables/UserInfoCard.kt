package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem
import user.User

@Composable
fun UserInfoCard(user: User) {
    commonCard(
        title = stringResource(id = R.string.join_user_information_title),
        content = {
            if (user.position != null) commonCardItem(
                label = stringResource(id = R.string.join_user_position),
                iconRes = R.drawable.ic_position,
                text = user.position!!
            )
            if (user.departmentName != null) commonCardItem(
                label = stringResource(id = R.string.join_user_department),
                iconRes = R.drawable.ic_department,
                text = user.departmentName!!
            )
            commonCardItem(
                label = stringResource(id = R.string.tenant),
                iconRes = R.drawable.ic_tenant,
                text = user.mainTenant
            )
        },
    )
}
