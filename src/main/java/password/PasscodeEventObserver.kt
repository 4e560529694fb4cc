package password

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity
import jp.co.prirevia.join.presentation.passcode.PasscodeEvent

/**
 * Closes the passcode screen once the passcode is verified; shakes the screen at a wrong one.
 */
class PasscodeEventObserver(private val activity: PasscodeConfirmationActivity) : Observer<PasscodeEvent> {
    override fun onChanged(value: PasscodeEvent) {
        when (value) {
            PasscodeEvent.PASSCODE_VERIFIED -> activity.finish()
            PasscodeEvent.PASSCODE_INCORRECT -> activity.binding.root.startAnimation(activity.wrongPasscodeAnimation)
        }
    }
}
