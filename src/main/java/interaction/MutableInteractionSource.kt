package interaction

/**
 * An [InteractionSource] that [Interaction]s can also be emitted to.
 *
 * @see InteractionSource
 */
interface MutableInteractionSource :
    InteractionSource {
    /**
     * Non-suspending variant of emit that reports success as a Boolean.
     */
    fun tryEmit(interaction: Interaction): Boolean

    suspend fun emit(interaction: Interaction): Unit
}
