/*
 * Renders the user contact toolbar for one non-group user titled "User Name", with no icon.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import app.ui.toolbar.rememberCollapsingToolbarState

/**
 * This state comes from app.ui.toolbar, not from the collapsingtoolbar package used by the other
 * content.
 */
internal val userContactToolbarContent: @Composable () -> Unit = {
    val state = rememberCollapsingToolbarState(toolbarMaxHeight = 250)
    UserContactGroupCollapsingToolbar(
        state = state,
        title = "User Name",
        iconUri = null,
        isGroup = false
    )
}
