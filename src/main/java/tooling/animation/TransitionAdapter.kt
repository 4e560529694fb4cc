/*
 * Adapts a TransitionAnimation for tooling, reporting its duration in rounded-up milliseconds and
 * an Enter or Exit label.
 */
package tooling.animation

import androidx.compose.animation.core.Transition
import state.StringWrapper
import tooling.preview.TransitionAnimation

class TransitionAdapter(val animation: TransitionAnimation) :
    AnimationDuration<TransitionAnimation, StringWrapper> {
    override val durationNanos: Long
        get() {
            // A missing first entry, or one that isn't a Transition, gives 0.
            val t = animation.transition.i.getOrNull(0) as? Transition<*>
            return if (t != null) {
                DurationUtils.nanosToMillisRoundUp(t.g())
            } else {
                0L
            }
        }

    var label: String = if (animation.transition.b()) "Exit" else "Enter"
}
