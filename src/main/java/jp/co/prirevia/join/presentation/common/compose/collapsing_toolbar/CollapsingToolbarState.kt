/*
 * Drives a toolbar whose pixel height shrinks from an expanded height to a collapsed floor while
 * nested content scrolls, then grows back. The height lives in one observable pixel state, and the
 * dp height, progress and scrim color are all derived from it. The nested scroll connection sends
 * upward drags and negative flings to the toolbar before the content, and positive leftovers and
 * positive flings to it afterwards. All of these go through one delta-consuming ScrollableState,
 * which also backs this class's own ScrollableState members.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CollapsingToolbarState(
    baseHeightDp: Float,
    extraHeightDp: Float,
    scrimColor: Long,
    localDensity: Density,
    flingBehavior: FlingBehavior,
) : ScrollableState {
    private val expandedHeightDp: Float = baseHeightDp + extraHeightDp

    private val collapsedOffsetPx: Float

    private val expandedHeightPx: Float

    private val scrollRange: Float

    /**
     * Sub-pixel remainder carried between deltas so fractional drags are not lost; it takes the
     * sign of the last consumed amount.
     */
    private var fractionalOffset: Float = 0f

    private val heightPx: MutableState<Float>

    val fullHeight get() = expandedHeightDp.dp

    val toolbarHeight = derivedStateOf {
        val height = heightPx.value
        with(localDensity) { height.toDp() }
    }

    /**
     * The formula reduces to (height - collapsedOffsetPx) / scrollRange: 1 when fully expanded, 0
     * when collapsed. With a range of 100px and a height 50px above the collapsed floor, it gives
     * 0.5.
     */
    val progress = derivedStateOf {
        val heightPxValue = heightPx.value
        val offset = heightPxValue - collapsedOffsetPx
        abs(((scrollRange - offset) / scrollRange) - 1)
    }

    val toolbarColor = derivedStateOf {
        // Alpha is the inverse of progress, so the scrim is transparent when expanded and fully
        // opaque when collapsed.
        Color(scrimColor.toULong()).copy(alpha = abs(1 - progress.value))
    }


    /**
     * Runs the fling inside this state's scroll scope, so each fling step goes through the same
     * height clamping, and returns the velocity the fling did not use.
     */
    private suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        var left = velocity
        scroll {
            left = with(flingBehavior) { performFling(left) }
        }
        return left
    }

    override val canScrollForward: Boolean = true

    val scrollableState = ScrollableState { delta: Float ->
        val heightPx = heightPx.value
        // The delta is clamped to the room left before the floor or the ceiling. For example, at
        // the floor, max(0, -10) yields 0, so nothing is consumed.
        val tentativeNewHeight = if (delta < 0) {
            // collapsing
            max(collapsedOffsetPx - heightPx, delta)
        } else {
            // expanding
            min(expandedHeightPx - heightPx, delta)
        }
        // ignore deltas of less than half a pixel
        if (abs(tentativeNewHeight) < 0.5f) return@ScrollableState 0f

        val willConsume = tentativeNewHeight + fractionalOffset
        // toInt truncates toward zero. A carried value of -2.7 moves the height by -2 and keeps
        // -0.7, and a following -0.6 then gives -1.3, moving it by -1 and keeping -0.3.
        val crossedValue = willConsume.toInt()
        if (abs(willConsume) > 0f) {
            // consume the whole pixels, save sub-pixel offset;
            // the new height is kept between collapsedOffsetPx and expandedHeightPx
            this.heightPx.value = min(expandedHeightPx, max(collapsedOffsetPx, heightPx + crossedValue))
            fractionalOffset = willConsume - crossedValue
        }
        // The whole clamped delta is reported as consumed even when only whole pixels were
        // applied, because the fraction is carried in fractionalOffset.
        tentativeNewHeight
    }

    override val isScrollInProgress: Boolean get() = scrollableState.isScrollInProgress

    override val canScrollBackward: Boolean = true

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit,
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val yDelta = available.y
            // collapse the toolbar before the content scrolls
            return if (yDelta < 0) {
                // dispatchRawDelta returns the amount the toolbar consumed, and that is reported
                // back to the nested scroll chain as consumed.
                val excess = this@CollapsingToolbarState.dispatchRawDelta(yDelta)
                Offset(0f, excess)
            } else Offset(0f, 0f)
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            val yDelta = available.y
            return if (yDelta > 0) {
                val excess = this@CollapsingToolbarState.dispatchRawDelta(yDelta)
                Offset(0f, excess)
            } else Offset(0f, 0f)
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val yVelocity = available.y
            // fling the collapsing toolbar first when the velocity is < 0
            val velocityLeft = if (yVelocity < 0) {
                fling(flingBehavior, yVelocity)
            } else yVelocity
            // Consumed velocity is what the toolbar fling used: the incoming velocity minus what
            // it left over.
            return Velocity(0f, yVelocity - velocityLeft)
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            val yVelocity = available.y
            // Only positive velocity flings the toolbar here. Negative velocity is handled before,
            // in onPreFling.
            val leftAfterFlingInList = if (yVelocity > 0) {
                fling(flingBehavior, yVelocity)
            } else yVelocity
            return Velocity(0f, yVelocity - leftAfterFlingInList)
        }
    }

    init {
        val toolbarHeightDp = app.ui.toolbar.toolbarHeight

        val minHeightPx = with(localDensity) { toolbarHeightDp.toPx() }
        val offsetPx = with(localDensity) { extraHeightDp.dp.toPx() }
        // The collapsed floor is the toolbar height plus the extra height, so the toolbar never
        // shrinks below that sum.
        collapsedOffsetPx = minHeightPx + offsetPx // absolute offset
        expandedHeightPx = with(localDensity) { expandedHeightDp.dp.toPx() }
        scrollRange = expandedHeightPx - collapsedOffsetPx
        // The toolbar starts fully expanded, with progress 1 and a transparent scrim.
        heightPx = mutableStateOf(expandedHeightPx)
    }
}
