/*
 * Reports a ValueAnimation's total duration in milliseconds, rounded up, for animation tooling.
 */
package tooling.animation

import state.TargetState
import tooling.preview.ValueAnimation

class AnimatedValueAdapter<T>(val animation: ValueAnimation<T>) :
    AnimationDuration<ValueAnimation<T>, TargetState<T>> {
    /**
     * Recomputed from the state's total duration on every read.
     */
    override val durationNanos: Long
        get() = DurationUtils.nanosToMillisRoundUp(animation.animationState.totalDurationNanos)

    init {
        animation.animationState.initialValue
        animation.animationState.targetValue
    }
}
