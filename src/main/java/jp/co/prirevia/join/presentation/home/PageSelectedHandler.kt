/*
 * Forwards a non-null selected HomePage to onPageSelected; null is ignored.
 */
package jp.co.prirevia.join.presentation.home

internal class PageSelectedHandler(public val observer: HomeEvents.Observer) : (HomePage?)-> Unit {
    override fun invoke(value: HomePage?) {
        if (value != null)  observer.onPageSelected(value)
    }
}
