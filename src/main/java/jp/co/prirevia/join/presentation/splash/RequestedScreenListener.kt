/*
 * Handles the splash load-completed event by letting the integration manager try the launch
 * intent, and opens the home screen otherwise.
 */
package jp.co.prirevia.join.presentation.splash

import jp.co.prirevia.join.presentation.home.HomeActivity
import kotlinx.coroutines.launch
import app.messages.LiveEvent

class RequestedScreenListener(private val activity: SplashActivity) :
    LiveEvent.ClickCallback<Unit> {

    override fun onChanged(param: Unit) {
        // Runs on the activity's main scope, so it is cancelled when the activity is destroyed.
        activity.launch {
            // If not handled by integration then handle the regular starting screen
            if (activity.intent?.let { activity.integrationManager.handleIntent(it, activity) } != true) {
                HomeActivity.navigator.navigate(activity)
            }
        }
    }
}
