/*
 * Lays out a full-screen lazy column of twenty text rows beneath a collapsing user contact
 * toolbar. One state object, with a maximum height of 250, is passed to both the column and the
 * toolbar, so the two must keep sharing the same instance.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import collapsingtoolbar.rememberCollapsingToolbarState

/**
 * Rows come from itemContent and are numbered 0 through 19. Tags are hidden and no square content
 * is given.
 */
internal val toolbarContent: @Composable () -> Unit = {
    val state = rememberCollapsingToolbarState(
        toolbarMaxHeight = 250
    )

    CollapsingToolbarLazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        toolbar = {
            UserContactGroupCollapsingToolbar(
                toolbarState = state,
                userName = "User Name",
                squareContent = null,
                isShowTags = false
            )
        },
        content = {
            items(20, itemContent = itemContent)
        }
    )
}
