/*
 * Saves the passcode when the keyboard's Done action is pressed in the passcode field of
 * PasscodePromptFragment.
 */
package app.inject.session

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class PasscodeEditorActionListener(private val fragment: PasscodePromptFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.viewModel.savePasscode()
            return true
        }
        // Other actions keep their default handling.
        return false
    }
}
