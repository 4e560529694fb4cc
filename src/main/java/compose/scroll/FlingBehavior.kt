package compose.scroll

/**
 * Performs a fling on a [ScrollScope], starting at the given velocity.
 */
interface FlingBehavior {

    suspend fun ScrollScope.performFling(initialVelocity: Float): Float
}
