package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import collapsingtoolbar.rememberCollapsingToolbarState

/**
 * Toolbar shown without a list, so nothing in this block changes the state.
 */
internal val userContactToolbarContent: @Composable () -> Unit = {
    val state = rememberCollapsingToolbarState(toolbarMaxHeight = 250)
    UserContactGroupCollapsingToolbar(
        toolbarState = state,
        userName = "User Name",
        squareContent = null,
        isShowTags = false
    )
}
