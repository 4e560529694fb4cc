/*
 * Supplies a lambda that draws CaseSettingsPlaceHolder inset by 16 dp on every side; surfaceLambda
 * uses it as its Surface content.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

internal val placeHolderContent: @Composable () -> Unit = {
    CaseSettingsPlaceHolder(modifier = Modifier.padding(16.dp))
}
