/*
 * Adds a suspending awaitIdle that returns a Boolean to the interface it extends.
 */
package compose.scroll

interface ScrollContext : j3.e_2 {
    suspend fun awaitIdle(): Boolean
}
