/*
 * Creates and remembers a CollapsingToolbarState from the theme's secondary colour, density,
 * default fling and status bar inset.
 */
package app.ui.toolbar

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.CollapsingToolbarState
import jp.co.prirevia.join.theme.themedSecondary

/**
 * rememberCollapsingToolbarState declares a local of the same name, so this value is not read
 * there.
 */
val toolbarHeight = 56.dp

@Composable
fun rememberCollapsingToolbarState(toolbarMaxHeight: Int): CollapsingToolbarState {
    val color = MaterialTheme.colors.themedSecondary
    val density = LocalDensity.current
    val flingBehavior = ScrollableDefaults.flingBehavior()
    // Collapsed height follows the top padding of the window insets
    val toolbarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value

    // The state is rebuilt only when a key changes, such as a new max height or status bar inset,
    // and kept across other recompositions.
    return remember(toolbarMaxHeight, color, density, flingBehavior, toolbarHeight) {
        CollapsingToolbarState(
            baseHeightDp = toolbarMaxHeight.toFloat(),
            extraHeightDp = toolbarHeight,
            scrimColor = color.value.toLong(),
            localDensity = density,
            flingBehavior = flingBehavior,
        )
    }
}
