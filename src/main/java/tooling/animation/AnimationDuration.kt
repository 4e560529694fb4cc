package tooling.animation

import androidx.compose.animation.tooling.ComposeAnimation

interface AnimationDuration<T : ComposeAnimation, TState> {
    // Rounded up to whole milliseconds.
    val durationNanos: Long
}
