package app.ui.toolbar

import androidx.compose.foundation.layout.e_2
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import compose.insets.paddingOf
import compose.scroll.rememberFlingBehavior
import jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar.CollapsingToolbarState
import jp.co.prirevia.join.theme.themedSecondary

/**
 * Inside rememberCollapsingToolbarState a local of the same name shadows this value.
 */
val toolbarHeight = 56f

@Composable
fun rememberCollapsingToolbarState(offset: Float): CollapsingToolbarState {
    val color = MaterialTheme.colors.themedSecondary
    val density = LocalDensity.current
    val flingBehavior = rememberFlingBehavior()
    // Collapsed height follows the top padding of the window insets
    val toolbarHeight = paddingOf(e_2.b()).top()

    // Every input is a key, so a change to the offset, color, density, fling behavior or inset
    // padding rebuilds the state.
    return remember(offset, color, density, flingBehavior, toolbarHeight) {
        CollapsingToolbarState(
            toolbarHeightExpanded = offset,
            toolbarHeightCollapsed = toolbarHeight,
            colors = color,
            density = density,
            flingBehavior = flingBehavior,
        )
    }
}
