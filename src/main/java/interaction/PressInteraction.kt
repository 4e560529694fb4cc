/*
 * An Interaction carrying a PressValue in its press property.
 */
package interaction

class PressInteraction(val press: PressValue) : Interaction
