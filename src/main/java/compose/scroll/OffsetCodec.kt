/*
 * Declares packing of an x and y float pair into one Long, and back.
 */
package compose.scroll

interface OffsetCodec {
    fun unpackX(packed: Long): Float

    fun unpackY(packed: Long): Float

    fun packOffset(x: Float, y: Float): Long
}
