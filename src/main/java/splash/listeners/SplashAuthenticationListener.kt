/*
 * On each event, starts AuthenticationActivity from the splash activity, passing null as the
 * second argument, and does not finish the splash activity.
 */
package splash.listeners

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.splash.SplashActivity

class SplashAuthenticationListener(private val activity: SplashActivity) : LiveEvent.ClickCallback<Unit> {
    override fun onChanged(data: Unit) {
        AuthenticationActivity.start(activity, null)
    }
}
