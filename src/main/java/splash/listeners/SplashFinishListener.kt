/*
 * Finishes the splash activity whenever its event fires, ignoring the Unit payload.
 */
package splash.listeners

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.splash.SplashActivity

class SplashFinishListener(private val activity: SplashActivity) : LiveEvent.ClickCallback<Unit> {
    override fun onChanged(data: Unit) {
        activity.finish()
    }
}
