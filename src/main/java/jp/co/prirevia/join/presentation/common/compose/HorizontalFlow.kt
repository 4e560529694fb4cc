/*
 * Places children left to right and starts a new row when the next child, plus horizontal spacing,
 * would pass the maximum width. Measuring collects rows of placeables with a vertical offset for
 * each row, and commitRow closes each row and updates the running totals. Placing then gives each
 * child the cumulative x from Arrangement.Top, at its row's offset.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * 子要素を横方向に並べ、幅に収まらない場合は折り返して配置するレイアウト
 * 横方向と縦方向のセル間の余白をそれぞれ指定できる
 */
@Composable
fun HorizontalFlow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Layout(
        modifier = modifier,
        measurePolicy =
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val rowPlaceables = mutableListOf<Placeable>()
                val rows = mutableListOf<List<Placeable>>()
                val rowHeights = mutableListOf<Int>()
                val rowOffsets = mutableListOf<Int>()

                var rowX = 0
                var rowY = 0
                var rowHeight = 0
                var maxRowWidth = 0

                // Adds vertical spacing only before rows after the first. It records the row's
                // offset, advances rowY by the row height and resets the row accumulators.
                fun commitRow() {
                    if (rows.isNotEmpty()) {
                        rowY += verticalSpacing.roundToPx()
                    }
                    rows += rowPlaceables.toList()
                    rowHeights += rowHeight
                    rowOffsets += rowY

                    rowY += rowHeight
                    maxRowWidth = max(maxRowWidth, rowX)

                    rowPlaceables.clear()
                    rowX = 0
                    rowHeight = 0
                }

                // Children get zero minimums, unbounded height and the parent's max width, so no
                // child is measured wider than the layout.
                val childConstraints = Constraints(maxWidth = constraints.maxWidth)
                measurables.forEach { measurable ->
                    val placeable = measurable.measure(childConstraints)

                    // The emptiness check keeps an oversized first child alone on its row instead
                    // of emitting an empty row. With maxWidth 100, spacing 8 and rowX 60, a
                    // 40-wide child gives 108, so it wraps.
                    if (rowPlaceables.isNotEmpty() &&
                        rowX + horizontalSpacing.roundToPx() + placeable.width > constraints.maxWidth
                    ) {
                        // Overflows the max width, insert a line break
                        commitRow()
                    }

                    if (rowPlaceables.isNotEmpty()) rowX += horizontalSpacing.roundToPx()

                    rowPlaceables += placeable
                    rowX += placeable.width
                    rowHeight = max(rowHeight, placeable.height)
                }
                // Commits the final row, which no later overflow would close.
                if (rowPlaceables.isNotEmpty()) commitRow()

                val arrangement = { total: Int, size: IntArray, out: IntArray ->
                    with(Arrangement.Top) { arrange(total, size, out) }
                }

                // Width is the widest row and height is all rows plus gaps, each at least the
                // minimum constraint.
                val layoutWidth = max(maxRowWidth, constraints.minWidth)
                return layout(
                    width = layoutWidth,
                    height = max(rowY, constraints.minHeight)
                ) {
                    // Each size adds trailing spacing except the last, so for widths 30 and 40
                    // with spacing 8, sizes 38 and 40 give x of 0 and 38.
                    rows.forEachIndexed { i, row ->
                        val placeableSizes = IntArray(row.size) { index ->
                            row[index].width + if (index < row.lastIndex) horizontalSpacing.roundToPx() else 0
                        }
                        val placeablePositions = IntArray(row.size)
                        arrangement(layoutWidth, placeableSizes, placeablePositions)

                        // All children in a row share its top offset, so shorter ones align to the
                        // top.
                        row.forEachIndexed { it, placeable ->
                            placeable.place(
                                x = placeablePositions[it],
                                y = rowOffsets[i]
                            )
                        }
                    }
                }
            }
        },
        content = content,
    )
}
