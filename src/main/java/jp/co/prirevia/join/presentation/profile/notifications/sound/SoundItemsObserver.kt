/*
 * Keeps the sounds fragment's preference screen in step with a list of selectable sounds, matched
 * by label as preference key. A sound with no preference yet gets a new checkbox preference with a
 * radio-button widget, and an existing one only has its check state updated. Preferences whose
 * labels are missing from the list are left in place.
 */
package jp.co.prirevia.join.presentation.profile.notifications.sound

import androidx.preference.CheckBoxPreference
import jp.co.prirevia.join.R
import listeners.NotificationSoundChangeListener
import app.notification4.SelectableNotificationSound

internal class SoundItemsObserver(
  private val fragment: NotificationSoundsFragment
) : (List<SelectableNotificationSound>) -> Unit {
  override operator fun invoke(selectableNotificationSound: List<SelectableNotificationSound>) {
    for (item in selectableNotificationSound) {
      val existingPreference: CheckBoxPreference? =
        fragment.preferenceScreen.findPreference(item.label)
      when (existingPreference) {
        null -> {
          // Without an attached activity no preference can be built, so that sound is skipped and
          // the others are still handled.
          val activity = fragment.activity ?: continue
          val newPreference = CheckBoxPreference(
            activity,
            null
          ).apply {
            widgetLayoutResource =
              R.layout.preference_radio_button

            key = item.label
            // Check state comes from item.isSelected each time rather than from stored preferences.
            isPersistent = false
            summary = activity.getString(item.level)
            isIconSpaceReserved = false

            onPreferenceChangeListener =
              NotificationSoundChangeListener(this@SoundItemsObserver.fragment)

          }
          fragment.preferenceScreen.addPreference(newPreference)
          // The check state is set after the preference is added, because attaching it applies its
          // initial value.
          newPreference.isChecked = item.isSelected
        }

        else -> existingPreference.isChecked = item.isSelected

      }
    }
  }
}
