/*
 * Contract for turning a buffer of 16-bit samples into an output buffer, with outputSize mapping
 * an input length to an output length.
 */
package app.audio

import java.nio.ShortBuffer

interface ShortBufferProcessor {
    fun process(input: ShortBuffer, output: ShortBuffer)

    fun outputSize(inputSize: Int): Int
}
