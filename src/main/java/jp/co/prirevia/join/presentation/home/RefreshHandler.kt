/*
 * Triggers the observer's onRefresh for every event, null value included.
 */
package jp.co.prirevia.join.presentation.home

internal class RefreshHandler(private val observer: HomeEvents.Observer) :
    (Unit?) -> Unit {
    override fun invoke(value: Unit?) {
        observer.onRefresh()
    }
}
