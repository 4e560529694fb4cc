/*
 * Forwards a non-null subtitle string to onSubtitleClicked; null values are dropped.
 */
package jp.co.prirevia.join.presentation.home

internal class SubtitleClickedHandler(public val observer: HomeEvents.Observer) : (String?)-> Unit {
    override fun invoke(value: String?) {
        if (value != null)  observer.onSubtitleClicked(value)
    }
}
