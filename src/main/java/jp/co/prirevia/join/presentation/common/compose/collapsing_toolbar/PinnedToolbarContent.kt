/*
 * Creates a collapsing toolbar state with a maximum height of 250 and shows the user contact
 * toolbar pinned, with tags shown and no square content.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.runtime.Composable
import collapsingtoolbar.rememberCollapsingToolbarState

internal val pinnedToolbarContent: @Composable () -> Unit = {
    val state = rememberCollapsingToolbarState(
        toolbarMaxHeight = 250
    )
    UserContactGroupCollapsingToolbar(
        toolbarState = state,
        userName = "User Name",
        squareContent = null,
        isShowTags = true,
        isPinned = true
    )
}
