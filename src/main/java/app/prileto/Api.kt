/*
 * Wraps a String so it travels as a distinct Api type.
 */
package app.prileto

data class Api(val value: String)
