/*
 * Forwards each non-null Region event to the listener's onRegionChanged; null events produce no
 * call.
 */
package jp.co.prirevia.join.presentation.authentication.login

import jp.co.prirevia.join.domain.model.region.Region

class LoginEventsObserve3(
    private val observer: LoginEventHandler.LoginListener
) : (Region?) -> Unit {
    override fun invoke(event: Region?) {
        event?.let(observer::onRegionChanged)
    }
}
