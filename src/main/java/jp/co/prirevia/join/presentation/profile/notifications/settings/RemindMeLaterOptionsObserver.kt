/*
 * Stores each new option list on the fragment, then has the fragment rebuild its remind-me-later
 * entries from it.
 */
package jp.co.prirevia.join.presentation.profile.notifications.settings

internal class RemindMeLaterOptionsObserver(
    private val fragment: NotificationSettingsFragment
) : (List<RemindMeLaterOption>) -> Unit {

    override fun invoke(options: List<RemindMeLaterOption>) {
        fragment.remindMeLaterOptions = options
        fragment.updateRemindMeLaterEntries()
    }
}
