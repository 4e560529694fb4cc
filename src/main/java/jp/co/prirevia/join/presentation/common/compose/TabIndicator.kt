package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.theme.AppColors

/**
 * tabPositions needs one entry per enum constant, indexed by ordinal; first is the left edge and
 * second the width.
 */
@Composable
fun <T : Enum<T>> TabIndicator(
    tabPositions: List<FloatPair>,
    tab: T,
) {
    val transition = updateTransition(tab, label = "tabIndicator")

    val indicatorLeft by transition.animateDp(
        transitionSpec = {
            if (initialState.ordinal < targetState.ordinal) {
                // Moving right, the left edge uses the softer spring, so the bar stretches ahead
                // and then shrinks behind.
                spring(stiffness = 400f)
            } else {
                spring(stiffness = 1500f)
            }
        },
        label = "left",
    ) { tabs -> tabPositions[tabs.ordinal].first }

    // Right edge is left plus width, e.g. 40 and 80 give 120; moving left, it trails on the softer
    // spring.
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
        tabPositions[tabs.ordinal].let { it.first + it.second }
    }

    // The bar starts at the animated left edge and spans up to the animated right edge
    Box(
        s0.c_2.a(
            SizeKt.f(
                v0.y_2.f(
                    SizeKt.q(
                        v0.x_2.b(
                            SizeKt.s(SizeKt.f(Modifier), t1.a_2.a_3.h),
                            indicatorLeft.value,
                            0f,
                            2,
                        ),
                        indicatorRight.value - indicatorLeft.value,
                    ),
                    2,
                ),
            ),
            AppColors.primaryBlue,
            z0.g_2.a(),
        ),
    )
}
