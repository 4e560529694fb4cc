/*
 * Finds the longest single iteration among an infinite transition's child animations, converts it
 * to milliseconds and reports the larger of that and the supplied maxDuration.
 */
package tooling.animation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.ui.tooling.animation.c_2
import kotlin.math.max
import motion.MotionVector
import motion.RepeatingSpec
import state.TargetState

class InfiniteTransitionAdapter(
    val animation: c_2,
    val maxDuration: () -> Long,
) : AnimationDuration<c_2, TargetState<Any>> {
    override val durationNanos: Long
        get() = max(maxDurationNanos, maxDuration())

    fun <T, V : MotionVector> getIterationDurationNanos(
        infiniteAnimation: InfiniteTransition.a_2<T, V>
    ): Long {
        val spec =
            infiniteAnimation.e as RepeatingSpec<T>
        // Reverse plays each iteration forward then back: delay 100 ms and duration 300 ms give
        // (100 + 600) × 1,000,000 ns.
        val repeatMultiplier = if (spec.repeatMode == RepeatMode.Reverse) 2 else 1
        val vectorized = spec.iterationSpec.vectorize(infiniteAnimation.c)
        return (vectorized.delayMillis.toLong() + vectorized.durationMillis * repeatMultiplier) * 1000000L
    }

    /**
     * No child animations yields 0.
     */
    val maxDurationNanos: Long
        get() = DurationUtils.nanosToMillisRoundUp(
            animation.a.b.g().maxOfOrNull { getIterationDurationNanos(it) } ?: 0L
        )

}
