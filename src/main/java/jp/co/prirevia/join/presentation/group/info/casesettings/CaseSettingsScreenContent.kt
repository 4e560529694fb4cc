/*
 * Shows a group's case settings as a list of three rows: automatic close, reopen and default
 * protocol. Each row has a title and the current value. CaseSettingsScreenContent turns the
 * settings and protocol into display text and gives each row its own click callback. SettingsItem
 * draws a row and reacts to taps only for an admin. All callbacks default to doing nothing.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cases.GroupCaseSettings
import app.cases.Protocol
import app.theme.AppColors
import jp.co.prirevia.join.R

@Composable
fun CaseSettingsScreenContent(
    caseSettings: GroupCaseSettings,
    defaultProtocol: Protocol?,
    isLocalUserAdmin: Boolean,
    onAutomaticCloseClick: () -> Unit = {},
    onDefaultProtocolClick: () -> Unit = {},
    onReopenClick: () -> Unit = {},
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .background(MaterialTheme.colors.background)
    ) {
        // All three rows sit in one item, so the lazy list composes them together as one unit.
        item {
            SettingsItem(
                title = R.string.join_cases_settings_close,
                value = when (caseSettings.closeAfter) {
                    // Only 1, 7 and 28 have labels (one day, one week, four weeks); any other
                    // closeAfter, such as 14 or 0, shows the disabled text.
                    1 -> stringResource(R.string.join_time_1_day)
                    7 -> stringResource(R.string.join_time_1_week)
                    28 -> stringResource(R.string.join_time_4_week)
                    else -> stringResource(R.string.disabled)
                },
                isLocalUserAdmin = isLocalUserAdmin,
                onClick = onAutomaticCloseClick
            )
            SettingsItem(
                title = R.string.join_cases_settings_reopen,
                value = if (caseSettings.allowReopen) stringResource(R.string.enabled) else stringResource(R.string.disabled),
                isLocalUserAdmin = isLocalUserAdmin,
                onClick = onReopenClick
            )
            // A null defaultProtocol shows the no-protocol text instead of a name.
            SettingsItem(
                title = R.string.join_cases_settings_default_protocol,
                value = defaultProtocol?.name ?: stringResource(R.string.join_cases_no_protocol),
                isLocalUserAdmin = isLocalUserAdmin,
                onClick = onDefaultProtocolClick
            )
        }
    }
}

/**
 * Draws one settings row; title is a string resource id resolved here, while value arrives as
 * ready text.
 */
@Composable
fun SettingsItem(title: Int, value: String, isLocalUserAdmin: Boolean, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isLocalUserAdmin, onClick = onClick)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(title),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp
        )
        Text(
            text = value, color = AppColors.secondaryGray, fontSize = 12.sp
        )
    }
}
