/*
 * Declares a suspending mutate that runs a drag block at a given priority.
 */
package compose.scroll

import androidx.compose.foundation.MutatePriority

interface ScrollMutator {
    suspend fun mutate(priority: MutatePriority, block: suspend DragScope.() -> Unit)
}
