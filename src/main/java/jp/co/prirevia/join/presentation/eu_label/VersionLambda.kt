/*
 * Composable lambda that renders EULabelPageContent with a hard-coded app name, version and
 * release date, and a back-press handler that does nothing.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.runtime.Composable
import appinfo.AppLabelInfo

val versionLambda: @Composable () -> Unit = {
    EULabelPageContent(
        appLabelInfo = AppLabelInfo(
            appName = "Join",
            appVersion = "v2.24.0",
            appReleasedAt = "2022-04-25"
        ),
        onBackPress = {},
    )
}
