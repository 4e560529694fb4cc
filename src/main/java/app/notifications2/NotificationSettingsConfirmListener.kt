/*
 * Turns a unit click event into a request on the settings fragment's listener to pick a
 * notification sound.
 */
package app.notifications2

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment

class NotificationSettingsConfirmListener(
    private val owner: NotificationSettingsFragment
) : LiveEvent.ClickCallback<Unit> {

    override fun onChanged(param: Unit) {
        owner.listener.onSelectNotificationSound()
    }
}
