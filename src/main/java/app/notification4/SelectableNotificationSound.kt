/*
 * Pairs a NotificationSoundOption with a selection flag for a selectable list and exposes the
 * option's label resource id, identifier and sound directly. All fields are read-only, and
 * withSelected returns a new instance with the changed flag. Equality and hashing use only
 * presenter and isSelected, so two entries for the same option differ whenever their selection
 * state does.
 */
package app.notification4

import app.notification3.NotificationSoundOption
import jp.co.prirevia.join.domain.model.settings.NotificationSound

class SelectableNotificationSound(
    val presenter: NotificationSoundOption,
    val isSelected: Boolean,
) {
    val level: Int = presenter.labelResId

    val label: String = presenter.sound.identifier

    val sound: NotificationSound = presenter.sound

    fun withSelected(selected: Boolean): SelectableNotificationSound {
        return SelectableNotificationSound(presenter, selected)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableNotificationSound) return false

        if (presenter != other.presenter) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = presenter.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SelectableNotificationSound(presenter=$presenter, isSelected=$isSelected)"
    }


}
