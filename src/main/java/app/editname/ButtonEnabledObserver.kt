/*
 * Copies each non-null Boolean onto the enabled state of the hosting dialog's positive button.
 */
package app.editname

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

class ButtonEnabledObserver(
    private val fragment: EditUserInfoDialogFragment
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == null) return

        with(fragment.dialog as AlertDialog) {
            getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = value
        }
    }
}
