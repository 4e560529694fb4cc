/*
 * An observer that calls the host's onSoundsUpdated on every value it receives, null included.
 */
package jp.co.prirevia.join.presentation.profile.notifications.sound

import androidx.lifecycle.Observer

class UnitObserver internal constructor(private val fragment: NotificationSoundsFragment) : Observer<Unit?> {
    override fun onChanged(notificationSoundItems: Unit?) {
        fragment.listener.onSoundsUpdated()
    }

}
