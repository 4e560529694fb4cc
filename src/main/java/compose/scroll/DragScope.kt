/*
 * Declares a scope whose one operation drags content by a pixel amount.
 */
package compose.scroll

interface DragScope {
    fun dragBy(pixels: Float)
}
