/*
 * Calls the observer's onLogout for every event, whatever the value.
 */
package jp.co.prirevia.join.presentation.home

internal class LogoutHandler(private val observer: HomeEvents.Observer) : (Unit?)-> Unit {
    override fun invoke(value: Unit?) {
        observer.onLogout()
    }
}
