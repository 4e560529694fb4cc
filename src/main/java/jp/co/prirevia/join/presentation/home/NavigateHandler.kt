/*
 * Passes a non-null ScreenState2 to the observer's onNavigate; null values are ignored.
 */
package jp.co.prirevia.join.presentation.home

import app.error.ScreenState2

internal class NavigateHandler(public val observer: HomeEvents.Observer) : (ScreenState2?)-> Unit {
    override fun invoke(value: ScreenState2?) {
        if (value != null)  observer.onNavigate(value)
    }
}
