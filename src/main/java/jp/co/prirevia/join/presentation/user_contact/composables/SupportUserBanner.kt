/*
 * Shows a banner whose text is the support string resource in black, drawn by the shared
 * CommonBanner composable.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonBanner
import app.theme.AppColors

@Composable
fun SupportUserBanner() {
    CommonBanner(
        text = stringResource(id = R.string.support),
        textColor = AppColors.black,
    )
}
