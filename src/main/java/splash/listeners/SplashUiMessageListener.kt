/*
 * Forwards each UiMessage unchanged to the splash activity's showUiMessage, so the activity
 * decides how it is displayed.
 */
package splash.listeners

import app.messages.ChatSelectionListener
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.splash.SplashActivity

class SplashUiMessageListener(private val activity: SplashActivity) : ChatSelectionListener.ConfirmListener {
    override fun showMessage(data: UiMessage) {
        activity.showUiMessage(data)
    }
}
