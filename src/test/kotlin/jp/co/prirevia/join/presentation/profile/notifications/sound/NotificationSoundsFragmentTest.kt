package jp.co.prirevia.join.presentation.profile.notifications.sound

import jp.co.prirevia.join.presentation.tap
import androidx.preference.CheckBoxPreference
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The notification sounds, opened from the notification settings as their sound item opens them
 * (the screens injected through the running app): the account's sound is checked, and the one picked
 * is saved to the account's settings on the back end, after which the settings show again.
 */
@RunWith(AndroidJUnit4::class)
class NotificationSoundsFragmentTest {

    @Test
    fun thePickedSoundIsSavedToTheAccountsSettings() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            ann.settings.addProperty("notification_sound", "chime")
            signInToRunningApp()
            val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()

            activity.onSelectNotificationSound()
            var sounds: NotificationSoundsFragment? = null
            assertTrue(waitFor {
                sounds = activity.supportFragmentManager.fragments.filterIsInstance<NotificationSoundsFragment>().firstOrNull()
                sounds?.preferenceScreen?.findPreference<CheckBoxPreference>("chime")?.isChecked == true
            })
            val bell = sounds!!.preferenceScreen.findPreference<CheckBoxPreference>("bell")!!
            bell.onPreferenceChangeListener!!.onPreferenceChange(bell, true)
            assertTrue(waitFor { bell.isChecked && activity.findViewById<android.view.View>(R.id.save_sound_button).isEnabled })
            activity.findViewById<android.view.View>(R.id.save_sound_button).tap()

            assertTrue(waitFor { ann.settings.get("notification_sound").asString == "bell" })
            assertTrue(waitFor { activity.supportFragmentManager.fragments.none { it is NotificationSoundsFragment } })
        } finally {
            server.stop()
        }
    }
}
