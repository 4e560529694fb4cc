/*
 * Draws a toolbar box whose outer height follows the state's current toolbar height. A
 * caller-supplied background lies under a column that starts below the status bar. The navigation
 * icon and actions sit in a fixed-height row, and extra content shares that box.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.toolbar.toolbarHeight

@Composable
fun CollapsingToolbar(
    state: CollapsingToolbarState,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    background: @Composable BoxScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {},
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(state.toolbarHeight.value)
            .background(backgroundColor)
    ) {
        // Drawn first, so it sits behind the column and spans the status bar area too.
        background()
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Only as tall as the status bar inset, which pushes the row below it.
            Spacer(modifier = Modifier.statusBarsPadding())
            // weight(1f) gives this box the height left after the inset.
            Box(modifier = Modifier.weight(1f)) {
                // The row keeps the fixed toolbarHeight whatever the state's current height is.
                Row(
                    modifier = Modifier.fillMaxWidth().height(toolbarHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    navigationIcon()
                    actions()
                }
                // Composed after the row in the same Box, so it draws over it.
                content()
            }
        }
    }
}
