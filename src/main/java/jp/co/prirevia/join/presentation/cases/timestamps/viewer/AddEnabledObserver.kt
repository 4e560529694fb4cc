package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import androidx.lifecycle.Observer

/**
 * Sets the visibility of the add menu item.
 */
class AddEnabledObserver(private val fragment: TalneNoFragment): Observer<Boolean?> {

    override fun onChanged(enabled: Boolean?) {
        // Null values are ignored, so the menu keeps its last visibility.
        if (enabled != null) {
            fragment.addItemVisible = enabled
            // The flag is set before invalidating so the redrawn menu reads the new value.
            fragment.listener.onMenuInvalidated()
        }
    }

}
