/*
 * A key function that returns null for every item, whatever it is.
 */
package jp.co.prirevia.join.presentation.call.details

object CallDetailItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
