/*
 * Calls onLoginRequested on the listener for every event, including null ones.
 */
package jp.co.prirevia.join.presentation.authentication.login

class LoginEventsObserve1(
    private val observer: LoginEventHandler.LoginListener
) : (Unit?) -> Unit {
    override fun invoke(event: Unit?) {
        observer.onLoginRequested()
    }
}
