/*
 * Shows the notification settings as a preference screen whose values are read from and written to
 * the view model through a custom data store rather than shared preferences. The host context must
 * implement Listener. onAttach injects the factory and casts the context, so onCreatePreferences
 * can build and observe the view model and pass sound and enable events to the host. It then
 * inflates the XML and fills the remind-me-later list from remindMeLaterOptions.
 */
package jp.co.prirevia.join.presentation.profile.notifications.settings

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import app.messages.LiveDataUtils.distinctLiveData
import injection.Injector
import app.notifications2.NotificationSettingsViewModelFactory
import jp.co.prirevia.join.R
import javax.inject.Inject

class NotificationSettingsFragment : PreferenceFragmentCompat() {

  interface Listener {
    fun onSelectNotificationSound()
    fun onNotificationsEnabledChanged(isEnabled: Boolean)
  }

  @Inject
  lateinit var viewModelFactory: NotificationSettingsViewModelFactory

  private lateinit var viewModel: NotificationSettingsViewModel
  lateinit var listener: Listener

  internal var remindMeLaterOptions: List<RemindMeLaterOption>? = null

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    initialiseViewModel()
  }

  private fun initialiseViewModel() {

    viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
    viewModel.soundStatus.observe(this, Observer { isEnabled ->
      listener.onNotificationsEnabledChanged(isEnabled)
    })
    viewModel.periodOptions.distinctLiveData().observe(this, Observer(RemindMeLaterOptionsObserver(this)))
    viewModel.permissionRequest.observe(this, Observer { listener.onSelectNotificationSound() })
    viewModel.message.observe(this, Observer(NotificationSoundSummaryObserver(this)))

    viewModel.release()

    // Set before the XML is inflated below, so each preference loads its first value through the
    // view model and not from shared preferences.
    preferenceManager.preferenceDataStore = NotificationSettingsDataStore(viewModel)

    addPreferencesFromResource(R.xml.preferences_notification_settings)

    // The click is marked as handled by returning true and is passed to the host.
    findPreference<Preference>("select_notification_sound")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      listener.onSelectNotificationSound()
      true
    }

    if (findPreference<ListPreference>("notification_remind_me_later_period") != null) {
      updateRemindMeLaterEntries()
    }
  }

  /**
   * Fills the list only once. It does nothing while remindMeLaterOptions is null or when the list
   * already has entries, so later calls keep the first set. Keys and labels are mapped from the
   * same list in the same order, so both arrays stay index-aligned.
   */
  fun updateRemindMeLaterEntries() {

    findPreference<ListPreference>("notification_remind_me_later_period")?.apply {

      val options = remindMeLaterOptions ?: return

      if (entries.isNullOrEmpty().not()) {
        return@apply
      }

      entryValues = options.map { option -> option.key }.toTypedArray()
      entries = options.map { option -> getString(option.labelResId) }.toTypedArray()
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super and so before onCreatePreferences, which needs viewModelFactory.
    Injector.inject(this)
    super.onAttach(context)
    // A host that does not implement Listener fails at attach, with a message naming the context.
    listener = try {
      context as Listener
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement ${Listener::class.java.name}.")
    }
  }

  /**
   * Serves the notification preferences from the view model instead of the default shared preferences.
   */
  class NotificationSettingsDataStore(val viewModel: NotificationSettingsViewModel) : PreferenceDataStore() {

    /**
     * Only the two keys handled here are backed by the view model; any other key returns its
     * default on read and is ignored on write.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
      if (key == "are_notifications_enabled") viewModel.notificationService.areNotificationsEnabled() else defValue

    override fun getString(key: String?, defValue: String?): String? =
      if (key == "notification_remind_me_later_period") viewModel.remindMeLaterOption.key else defValue

    override fun putBoolean(key: String, value: Boolean) {
      if (key == "are_notifications_enabled") {
        viewModel.notificationService.setNotificationsEnabled(value)
      }
    }

    override fun putString(key: String?, value: String?) {
      // A null value is ignored, so a selection is never cleared.
      if (value == null) {
        return
      }
      if (key == "notification_remind_me_later_period") {
        viewModel.selectRemindMeLaterOption(value)
      }
    }
  }

}
