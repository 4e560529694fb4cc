/*
 * Shows a lazy list under an overlaid toolbar and sends the list's nested scroll events to the
 * state's connection. The list's top padding follows the state's toolbar height, and its bottom
 * padding matches the navigation bar. The toolbar is composed last, so it draws on top.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import jp.co.prirevia.join.theme.themedSurface

@Composable
fun CollapsingToolbarLazyColumn(
    modifier: Modifier,
    state: CollapsingToolbarState,
    toolbar: @Composable BoxScope.() -> Unit = {},
    content: LazyListScope.() -> Unit = {},
) {
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(state.nestedScrollConnection)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.themedSurface),
            contentPadding = PaddingValues(
                top = state.toolbarHeight.value,
                bottom = bottomInset
            ),
        ) {
            content()
        }
        // Composed after the list, so it draws above the items.
        toolbar()
    }
}
