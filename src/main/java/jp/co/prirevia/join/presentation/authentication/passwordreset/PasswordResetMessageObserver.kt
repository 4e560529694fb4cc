/*
 * Passes each non-null message from the view model's queue to the fragment's host listener and
 * ignores null values.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.model.UiMessage

internal class PasswordResetMessageObserver(
    private val fragment: PasswordResetFragment
) : Observer<UiMessage?> {

    override fun onChanged(message: UiMessage?) {
        if (message != null) {
            fragment.listener.onMessage(message)
        }
    }
}
