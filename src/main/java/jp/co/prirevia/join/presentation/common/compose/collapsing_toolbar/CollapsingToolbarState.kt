package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.c_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import h2.a_2
import j3.e_2
import j3.g_2
import j3.s_2
import j3.t_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import compose.scroll.d_2
import compose.scroll.i_2
import compose.scroll.l_2
import x1.f_2
import y1.w_2

class CollapsingToolbarState(
    baseHeightDp: Float,
    extraHeightDp: Float,
    scrimColor: Long,
    localDensity: e_2,
    flingBehavior: d_2,
) : l_2 {
    private val expandedHeightDp: Float = baseHeightDp + extraHeightDp

    private val collapsedOffsetPx: Float

    private val expandedHeightPx: Float

    private val scrollRange: Float

    private var fractionalOffset: Float = 0f

    private val heightPx: MutableState<Float>

    val toolbarHeight by derivedStateOf {
        val height = heightPx.value
        g_2(localDensity.U(height))
    }

    private val progress by derivedStateOf {
        val heightPxValue = heightPx.value
        val offset = heightPxValue - collapsedOffsetPx
        // This reduces to offset / scrollRange: 0 at collapsedOffsetPx and 1 at expandedHeightPx.
        // With a range of 100 and an offset of 25 it gives 0.25.
        abs(((scrollRange - offset) / scrollRange) - 1)
    }

    val overlayColor by derivedStateOf {
        w_2(w_2.b(scrimColor, abs(1 - progress)))
    }


    /**
     * Returns the velocity still left after flingBehavior runs inside this state's own scroll
     * scope.
     */
    private suspend fun fling(flingBehavior: d_2, velocity: Float): Float {
        var left = velocity
        d {
            left = flingBehavior.a(this, left)
        }
        return left
    }

    override fun a(): Boolean = true

    val scrollableState = c_2.a { delta: Float ->
        val heightPx = heightPx.value
        // Clamp the delta to the room left. At a height of 300 px with collapsedOffsetPx 200, a
        // delta of -150 becomes -100. Expanding never passes expandedHeightPx.
        val tentativeNewHeight = if (delta < 0) {
            // collapsing
            max(collapsedOffsetPx - heightPx, delta)
        } else {
            // expanding
            min(expandedHeightPx - heightPx, delta)
        }
        // ignore deltas of less than half a pixel
        if (abs(tentativeNewHeight) < 0.5f) return@a 0f

        val willConsume = tentativeNewHeight + fractionalOffset
        val crossedValue = willConsume.toInt()
        if (abs(willConsume) > 0f) {
            // consume the whole delta, save sub-pixel offset;
            // the new height is capped at expandedHeightPx
            this.heightPx.value = min(expandedHeightPx, heightPx + willConsume)
            // The sub-pixel remainder carries into the next delta, so slow drags still add up: a
            // willConsume of 3.7 keeps 0.7 here.
            fractionalOffset = willConsume - crossedValue
        }
        // Report the clamped amount as what the toolbar took, even when part of it was held in
        // fractionalOffset.
        tentativeNewHeight
    }

    override fun b(): Boolean = scrollableState.b()

    override fun c(): Boolean = true

    override suspend fun d(
        scrollPriority: MutatePriority,
        block: suspend i_2.() -> Unit,
    ) {
        scrollableState.d(scrollPriority, block)
    }

    override fun e(delta: Float): Float = scrollableState.e(delta)

    val nestedScrollConnection = object : a_2 {
        override fun c(available: Long, source: Int): Long {
            val yDelta = x1.e_2.e(available)
            // collapse the toolbar before the content scrolls
            return if (yDelta < 0) {
                val excess = this@CollapsingToolbarState.e(yDelta)
                f_2.a(0f, excess)
            } else f_2.a(0f, 0f)
        }

        override fun f(
            consumed: Long,
            available: Long,
            source: Int,
        ): Long {
            val yDelta = x1.e_2.e(available)
            // Positive deltas reach the toolbar only through this second callback.
            return if (yDelta > 0) {
                val excess = this@CollapsingToolbarState.e(yDelta)
                f_2.a(0f, excess)
            } else f_2.a(0f, 0f)
        }

        override suspend fun d(available: Long): s_2 {
            val yVelocity = s_2.c(available)
            // fling the collapsing toolbar first when the velocity is < 0
            val velocityLeft = if (yVelocity < 0) {
                fling(flingBehavior, yVelocity)
            } else yVelocity
            // Report the consumed velocity as the incoming value minus what the fling left.
            return s_2(t_2.a(0f, yVelocity - velocityLeft))
        }

        override suspend fun a(consumed: Long, available: Long): s_2 {
            val yVelocity = s_2.c(available)
            // Only positive velocity flings the toolbar here. Negative velocity is handled before,
            // in d.
            val leftAfterFlingInList = if (yVelocity > 0) {
                fling(flingBehavior, yVelocity)
            } else yVelocity
            return s_2(t_2.a(0f, yVelocity - leftAfterFlingInList))
        }
    }

    init {
        val toolbarHeightDp = er.a_2.a

        val minHeightPx = localDensity.Y(toolbarHeightDp)
        val offsetPx = localDensity.Y(extraHeightDp)
        collapsedOffsetPx = minHeightPx + offsetPx // absolute offset
        expandedHeightPx = localDensity.Y(expandedHeightDp)
        scrollRange = expandedHeightPx - collapsedOffsetPx
        // The toolbar starts fully expanded.
        heightPx = mutableStateOf(expandedHeightPx)
    }
}
