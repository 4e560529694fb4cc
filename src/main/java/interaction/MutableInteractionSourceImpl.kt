/*
 * Backs a mutable interaction source with one shared flow that both emit paths write into.
 */
package interaction

import flow.MutableSharedFlowFactory
import kotlinx.coroutines.channels.BufferOverflow

internal class MutableInteractionSourceImpl :
    MutableInteractionSource {

    /**
     * DROP_OLDEST makes overflow discard the oldest buffered interaction, not the new one.
     */
    override val interactions =
        MutableSharedFlowFactory<Interaction>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override fun tryEmit(interaction: Interaction): Boolean =
        interactions.tryEmit(interaction)

    override suspend fun emit(interaction: Interaction) =
        interactions.emit(interaction)
}
