/*
 * Wraps an Int so it travels as a distinct LocalisedKey type.
 */
package app.prileto

data class LocalisedKey(val value: Int)
