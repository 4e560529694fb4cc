package listeners

import androidx.preference.Preference
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment

/**
 * A sound's check box on the notification sounds screen: checking it picks that sound (its key is the
 * sound's identifier); the list is redrawn from the view model, so the box itself is not toggled here.
 */
class NotificationSoundChangeListener(private val fragment: NotificationSoundsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (newValue == true) {
            fragment.viewModel.selectSound(preference.key)
        }
        return false
    }
}
