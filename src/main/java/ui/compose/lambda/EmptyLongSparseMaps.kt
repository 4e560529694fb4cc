/*
 * Shares one zero-size LongObjectMap; put returns a new map, leaving it unchanged.
 */
package ui.compose.lambda

internal object EmptyLongSparseMaps {
    val EMPTY = LongObjectMap(0, LongArray(0), arrayOfNulls(0))
}
