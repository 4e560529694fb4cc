/*
 * Draws a rounded bar for the selected tab and animates it to a new tab when tab changes.
 * tabPositions is indexed by the enum ordinal, and each pair is read as start offset and width in
 * dp. It needs an entry for every constant that can be selected. The two edges animate apart, so
 * the bar stretches toward the new tab before its far edge follows.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.theme.AppColors

@Composable
fun <T : Enum<T>> TabIndicator(
    tabPositions: List<FloatPair>,
    tab: T,
) {
    // One transition keyed on tab drives both edges, so they start together.
    val transition = updateTransition(tab, label = "tabIndicator")

    // Moving to a higher ordinal, this left edge gets the softer spring (400) and trails, while
    // the right edge leads with 1500. Moving lower, the roles swap.
    val indicatorLeft by transition.animateDp(
        transitionSpec = {
            if (initialState.ordinal < targetState.ordinal) {
                spring(stiffness = 400f)
            } else {
                spring(stiffness = 1500f)
            }
        },
        label = "left",
    ) { tabs -> tabPositions[tabs.ordinal].first.dp }

    // The right edge is start plus width, so the pair (80, 60) gives 140 dp.
    val indicatorRight by transition.animateDp(
        transitionSpec = {
            if (initialState.ordinal > targetState.ordinal) {
                spring(stiffness = 400f)
            } else {
                spring(stiffness = 1500f)
            }
        },
        label = "right",
    ) { tabs ->
        tabPositions[tabs.ordinal].let { (it.first + it.second).dp }
    }

    // The bar starts at the animated left edge and spans up to the animated right edge
    Box(
        Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorLeft)
            .width(indicatorRight - indicatorLeft)
            .padding(2.dp)
            .fillMaxSize()
            .background(AppColors.primaryBlue, RoundedCornerShape(50)),
    )
}
