/*
 * Turns a byte sequence into text: quote, backslash and listed control bytes become backslash
 * escapes, printable ASCII is copied as-is, and every other byte becomes a three-digit octal
 * escape, read by index through a ByteSource wrapper.
 */
package app.cases.ui

import bytes.ByteSource
import com.google.android.gms.internal.vision.zzgs

// Converts raw byte data into a C-style escaped string
object ByteEscaper {
    fun escapeBytes(zzgs: zzgs): String {
        val byteString = ByteSource(zzgs)
        // Capacity is the input size, since each byte emits at least one character and an escape
        // emits up to four.
        val builder = StringBuilder(zzgs.size())
        val size = byteString.bytes.size()
        // Examine each byte one-by-one
        for (i in 0 until size) {
            val b = byteString.bytes.zzau(i)
            when (b.toInt()) {
                // Common escape sequences mapped explicitly
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")

                else -> {
                    if (b >= 32 && b <= 126) {
                        // Printable ASCII range → append directly
                        builder.append(b.toInt().toChar())
                    } else {
                        // Non-printable → convert to octal escape (\123)
                        builder.append('\\')
                        // The masks keep exactly three octal digits: an int form of -1 gives 3, 7,
                        // 7, so \377, while 1 gives \001.
                        builder.append((48 + (b.toInt() ushr 6 and 3)).toChar())
                        builder.append((48 + (b.toInt() ushr 3 and 7)).toChar())
                        builder.append((48 + (b.toInt() and 7)).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }
}
