/*
 * Declares a scroll state with progress and direction flags, a prioritized suspending scroll block
 * and raw delta dispatch.
 */
package compose.scroll

import androidx.compose.foundation.MutatePriority

interface ScrollableState {

    val isScrollInProgress: Boolean

    val canScrollForward: Boolean

    val canScrollBackward: Boolean

    suspend fun scroll(
        scrollPriority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )

    fun dispatchRawDelta(delta: Float): Float
}
