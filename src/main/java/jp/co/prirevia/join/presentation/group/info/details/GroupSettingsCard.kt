/*
 * Renders a settings card with one row that opens case settings through the caller's callback.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.commonCard
import jp.co.prirevia.join.presentation.common.compose.commonCardItem

@Composable
fun GroupSettingsCard(onCaseSettingsClick: () -> Unit = {}) {
    commonCard(title = stringResource(R.string.join_group_settings)) {
        commonCardItem(
            title = stringResource(R.string.join_cases_settings_title),
            leftIcon = R.drawable.ic_cases,
            rightAction = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            isClickable = true,
            onClick = onCaseSettingsClick
        )
    }
}
