/*
 * Forwards each non-null authenticated account to the listener's onAuthenticated; null events are
 * dropped without any call.
 */
package jp.co.prirevia.join.presentation.authentication.login

import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount

class LoginEventsObserve2(
    private val observer: LoginEventHandler.LoginListener
) : (AuthenticatedAccount?) -> Unit {

    override fun invoke(event: AuthenticatedAccount?) {
        event?.let(observer::onAuthenticated)
    }
}
