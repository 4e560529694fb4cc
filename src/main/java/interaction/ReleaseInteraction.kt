package interaction

/**
 * An [Interaction] that holds a [PressValue].
 *
 * @param press The related [PressValue].
 */
class ReleaseInteraction(
    val press: PressValue
) : Interaction
