/*
 * Forwards every back-click event, null included, to the observer's onBackClicked.
 */
package jp.co.prirevia.join.presentation.home

internal class BackClickedHandler(
    private val observer: HomeEvents.Observer,
) : (Unit?) -> Unit {
    override fun invoke(value: Unit?) {
        observer.onBackClicked()
    }
}
