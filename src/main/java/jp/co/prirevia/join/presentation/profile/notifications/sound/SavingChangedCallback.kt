/*
 * A property-change callback that calls the fragment listener's onSettingsUpdated on every change,
 * whatever the sender or property id.
 */
package jp.co.prirevia.join.presentation.profile.notifications.sound

import androidx.databinding.Observable

internal class SavingChangedCallback(
  private val fragment: NotificationSoundsFragment
) : (Observable?, Int) -> Unit {
  override operator fun invoke(sender: Observable?, propertyId: Int) =
    fragment.listener.onSettingsUpdated()
}
