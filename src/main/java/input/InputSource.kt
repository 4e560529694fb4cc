/*
 * Wraps an Int code; toString names 1 and 2, any other value "Error".
 */
package input

import kotlin.jvm.JvmInline

@JvmInline
value class InputSource(val value: Int) {
    override fun toString(): String {
        return when (value) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }
}
