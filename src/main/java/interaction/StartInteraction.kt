package interaction

/**
 * An [Interaction] that holds a [StartEvent].
 *
 * @property start The related [StartEvent].
 */
class StartInteraction(
    val start: StartEvent
) : Interaction
