/*
 * Shows the shared banner with the blocked-user text and icon; the icon has no content
 * description, so accessibility services read only the banner text.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonBanner

@Composable
fun BlockedStatusBanner() {
    CommonBanner(
        text = stringResource(R.string.join_user_blocked),
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_blocked_status), contentDescription = null)
    }
}
