package interaction

/**
 * An [Interaction] that holds a [FocusEvent].
 *
 * @property focus The related [FocusEvent].
 */
class FocusInteraction(val focus: FocusEvent) : Interaction
