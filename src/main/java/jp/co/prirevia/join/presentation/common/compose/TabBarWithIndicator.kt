/*
 * Lays out a row of equal-width tabs as stacked layers with SubcomposeLayout. The tabs are
 * composed and measured first, and the tallest tab sets the row height. That size then drives the
 * full-width background, one tab background per tab, an indicator that receives each tab's offset
 * and width, and finally the tabs on top. A small circular badge and the default background slots
 * are defined alongside.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.AppColors

private val BadgeSize = 12.dp
private val DefaultShape = RectangleShape

@Composable
fun TabBarBadge(modifier: Modifier = Modifier) {
    val color = AppColors.primaryBlue
    Box(
        modifier = modifier
            .size(BadgeSize)
            .background(color, CircleShape)
            .border(1.dp, Color.White, CircleShape)
    )
}

@Composable
fun TabBarWithIndicator(
    indicator: @Composable (tabPositions: List<FloatPair>) -> Unit,
    background: @Composable () -> Unit = {
        DefaultBackground()
    },
    tabBackground: @Composable () -> Unit = {
        DefaultTabBackground()
    },
    tabs: @Composable () -> Unit
) {
    SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
        val tabRowWidth = constraints.maxWidth
        // Tabs are subcomposed before anything else because their count and measured heights size
        // every other layer.
        val tabMeasurables = subcompose(TabSlot.TAB, tabs)
        val tabCount = tabMeasurables.size
        // Integer division: a 1000 px row with 3 tabs gives 333 px per tab, so 1 px stays unused
        // at the right edge.
        val tabWidth = tabRowWidth / tabCount
        val tabPlaceables = tabMeasurables.map {
            it.measure(constraints.copy(minWidth = tabWidth, maxWidth = tabWidth))
        }
        val tabRowHeight = tabPlaceables.maxOf { it.height }
        val tabsBackgroundPlaceables = subcompose(TabSlot.TABS_BACKGROUND) {
            repeat(tabCount) { tabBackground() }
        }.map {
            // Fixed constraints make each tab background exactly fill its tab cell.
            it.measure(Constraints.fixed(width = tabWidth, height = tabRowHeight))
        }
        val tabPositions = List(tabCount) {
            // Positions are dp values: first is the start offset and second is the width. With 300
            // px tabs at density 2, index 2 gives (300, 150).
            FloatPair(first = tabWidth.toDp().value * it, second = tabWidth.toDp().value)
        }
        // Layers are placed back to front: background, tab backgrounds, indicator, tabs.
        layout(tabRowWidth, tabRowHeight) {
            // The background is measured to the whole row, so it spans all cells.
            subcompose(TabSlot.BACKGROUND, background)
                .map { it.measure(Constraints.fixed(width = tabRowWidth, height = tabRowHeight)) }
                .forEach { it.place(0, 0) }
            tabsBackgroundPlaceables.forEachIndexed { index, placeable ->
                placeable.place(x = index * tabWidth, y = 0)
            }
            // The indicator gets the full row size and uses tabPositions to draw inside it.
            subcompose(TabSlot.INDICATOR) { indicator(tabPositions) }
                .map { it.measure(Constraints.fixed(width = tabRowWidth, height = tabRowHeight)) }
                .forEach { it.place(0, 0) }
            tabPlaceables.forEachIndexed { index, placeable ->
                placeable.place(x = index * tabWidth, y = 0)
            }
        }
    }
}

@Composable
private fun DefaultBackground(modifier: Modifier = Modifier) {
    Box(modifier.background(MaterialTheme.colors.background, DefaultShape))
}

@Composable
private fun DefaultTabBackground(modifier: Modifier = Modifier) {
    // The light theme uses lineGray and the dark theme uses strongGray.
    val color = if (MaterialTheme.colors.isLight) AppColors.lineGray else AppColors.strongGray
    // The 2 dp padding leaves a visible gap between adjacent tab backgrounds.
    Box(
        modifier
            .padding(2.dp)
            .background(color, DefaultShape)
    )
}
