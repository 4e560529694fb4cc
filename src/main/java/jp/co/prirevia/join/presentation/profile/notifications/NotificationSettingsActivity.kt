package jp.co.prirevia.join.presentation.profile.notifications

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment

/**
 * The notification settings screen: it shows NotificationSettingsFragment (notifications on or off,
 * the notification sound, the "remind me later" period). Opened from the profile and from a
 * notification's "remind me later" action while reminders are off (with the notification's intent as
 * "original_intent").
 */
class NotificationSettingsActivity : AppCompatActivity(), NotificationSettingsFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NotificationSettingsFragment())
                .commit()
        }
    }

    override fun onSelectNotificationSound() {
    }

    override fun onNotificationsEnabledChanged(isEnabled: Boolean) {
    }
}
