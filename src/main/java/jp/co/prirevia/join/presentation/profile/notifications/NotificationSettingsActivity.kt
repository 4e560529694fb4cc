package jp.co.prirevia.join.presentation.profile.notifications

import android.os.Bundle
import android.view.MenuItem
import app.bootstrap.FragmentStackController
import app.notification3.NotificationHandler
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment

/**
 * The notification settings screen (injected through NotificationSettingsActivitySubcomponent): it shows
 * NotificationSettingsFragment (notifications on or off, the notification sound, the "remind me later"
 * period) and, for the sound, NotificationSoundsFragment on its back stack. Opened from the profile and
 * from a notification's "remind me later" action while reminders are off (with the notification's
 * intent as "original_intent").
 */
class NotificationSettingsActivity : BaseActivity(), NotificationSettingsFragment.Listener, NotificationSoundsFragment.Listener {

    @Inject
    lateinit var fragmentManager: FragmentStackController

    @Inject
    lateinit var viewModelFactory: NotificationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plain (not data-bound): the layout's binding, BannerFragmentBinding, rebinds its included toolbar without end.
        setContentView(R.layout.activity_fragment_container)
        setHomeButtonEnabled(true)
        fragmentManager.setTitleResIds(mapOf(TAG_SETTINGS to R.string.join_notification_settings, TAG_SOUNDS to R.string.join_notification_sound))
        if (savedInstanceState == null) {
            fragmentManager.navigateTo(NotificationSettingsFragment(), TAG_SETTINGS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSelectNotificationSound() {
        fragmentManager.navigateTo(NotificationSoundsFragment(), TAG_SOUNDS)
    }

    override fun onNotificationsEnabledChanged(isEnabled: Boolean) {
    }

    override fun onSettingsUpdated() {
    }

    /** The chosen sound is saved: back to the settings, which show it. */
    override fun onSoundsUpdated() {
        supportFragmentManager.popBackStack()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun onClose() {
        supportFragmentManager.popBackStack()
    }

    override fun onRetry() {
        (fragmentManager.findFragment(TAG_SOUNDS) as? NotificationSoundsFragment)?.fetchCurrentSound()
    }

    companion object {
        private const val TAG_SETTINGS = "notification_settings"
        private const val TAG_SOUNDS = "notification_sounds"
    }
}
