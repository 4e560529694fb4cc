/*
 * An Interaction that holds one Long in its value property.
 */
package interaction

class PressValue(val value: Long) : Interaction
