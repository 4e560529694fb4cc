package interaction

import flow.Flow2

/**
 * Read-only access to a stream of [Interaction]s. Use
 * [MutableInteractionSource] to emit [Interaction]s.
 *
 * @see MutableInteractionSource
 */
interface InteractionSource {
    /**
     * Every interaction emitted through the mutable source arrives here.
     */
    val interactions: Flow2<Interaction>
}
