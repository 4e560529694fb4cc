/*
 * Forwards a non-null title to onTitleClicked; null values are ignored.
 */
package jp.co.prirevia.join.presentation.home

internal class TitleClickedHandler(public val observer: HomeEvents.Observer) : (String?)-> Unit {
    override fun invoke(value: String?) {
        if (value != null)  observer.onTitleClicked(value)
    }
}
