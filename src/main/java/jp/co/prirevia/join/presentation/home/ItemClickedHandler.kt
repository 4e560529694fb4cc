/*
 * Forwards a non-null item id to onItemClicked; null is dropped.
 */
package jp.co.prirevia.join.presentation.home

internal class ItemClickedHandler(public val observer: HomeEvents.Observer) : (String?)-> Unit {
    override fun invoke(value: String?) {
        if (value != null)  observer.onItemClicked(value)
    }
}
