/*
 * Adapts an animation for tooling: it records start and target values, builds a target animation
 * from them and reports that animation's duration.
 */
package tooling.animation

import androidx.compose.ui.tooling.animation.a_2
import motion.MotionVector
import motion.createTargetAnimation
import state.TargetState

class AnimatableAdapter<T, V : MotionVector>(val animation: a_2<T, V>) :
    AnimationDuration<a_2<T, V>, TargetState<T>> {
    /**
     * Converts the animator's nanoseconds to whole milliseconds, rounding up, so 1,500,000 ns
     * gives 2.
     */
    override val durationNanos: Long
        get() = DurationUtils.nanosToMillisRoundUp(animator.durationInNanos)

    var targets = TargetState(initial = animation.c.f(), target = animation.c.f())
    var initialValue = animation.a.value

    var animator =
        createTargetAnimation(
            animation.b,
            animation.c.a,
            targets.initial,
            targets.target,
            animation.c.a.toVector(animation.c.d.c),
        )
}
