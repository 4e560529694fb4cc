package interaction

/**
 * An [Interaction] that holds a [StartEvent].
 *
 * @property start The related [StartEvent].
 */
class StartInteractionAlt(
    val start: StartEvent
) : Interaction
