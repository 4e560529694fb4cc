/*
 * Turns each message id from the view model into the summary of the "select_notification_sound"
 * preference: a non-null id sets the summary to that string resource, and null clears it.
 */
package jp.co.prirevia.join.presentation.profile.notifications.settings

import androidx.preference.Preference

internal class NotificationSoundSummaryObserver(
    private val fragment: NotificationSettingsFragment
) : (Int?) -> Unit {

    override fun invoke(messageId: Int?) {
        messageId?.let { id ->
            val preference: Preference? = fragment.findPreference("select_notification_sound")
            preference?.let { it.summary = it.context.getString(id) }
        } ?: run {
            // No message, or the preference was not found: clear the summary
            val preference: Preference? = fragment.findPreference("select_notification_sound")
            preference?.summary = null
        }
    }
}
