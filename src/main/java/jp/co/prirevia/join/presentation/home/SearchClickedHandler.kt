/*
 * Calls onSearchClicked on the observer for each event, ignoring the value.
 */
package jp.co.prirevia.join.presentation.home

internal class SearchClickedHandler(private val observer: HomeEvents.Observer) :
    (Unit?) -> Unit {
    override fun invoke(value: Unit?) {
        observer.onSearchClicked()
    }
}
