/*
 * Inline wrapper for a string whose toString returns the raw value.
 */
package state

import kotlin.jvm.JvmInline

@JvmInline
value class StringWrapper(val value: String) {
    override fun toString(): String = value
}
