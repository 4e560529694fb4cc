package interaction

/**
 * An [Interaction] that holds an [EnterEvent].
 *
 * @property enter The related [EnterEvent].
 */
class EnterInteraction(
    val enter: EnterEvent
) : Interaction
