/*
 * Colors the system status and navigation bars to follow the filter bottom sheet. In a light theme
 * the status bar is teal while the sheet is collapsed; in every other case it uses the background
 * color. The navigation bar always uses the background color.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterStatusBarAndNavBarSetting(scaffoldState: BottomSheetScaffoldState) {
    val systemUiController = rememberSystemUiController()
    // derivedStateOf only triggers recomposition when isExpanded flips, not on every change of the
    // sheet state.
    val isBottomSheetExpanded = remember {
        derivedStateOf { scaffoldState.bottomSheetState.isExpanded }
    }

    val defaultBackgroundColor = MaterialTheme.colors.background
    val statusBarColor = if (MaterialTheme.colors.isLight &&
        !isBottomSheetExpanded.value
    ) {
        AppColors.accentTeal
    } else {
        defaultBackgroundColor
    }


    // Keyed on the controller, the theme and the expansion, so the colors are reapplied whenever
    // any of these changes. Nothing is restored when the effect leaves, because its dispose does
    // nothing.
    DisposableEffect(
        systemUiController,
        MaterialTheme.colors.isLight,
        isBottomSheetExpanded.value
    ) {
        systemUiController.setStatusBarColor(color = statusBarColor)
        systemUiController.setNavigationBarColor(
            color = defaultBackgroundColor,
            transformColorForLightContent = {
                AppColors.white
            },
        )

        NoOpDisposableEffect()
    }
}
