/*
 * Maps each PasscodeField to one input view in the activity's binding and asks that view for
 * focus.
 */
package join.profile.changepasscode

import app.messages.ErrorDialogFragment
import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity
import jp.co.prirevia.join.presentation.profile.changepasscode.PasscodeField

/**
 * Moves the focus to the input view of the requested [PasscodeField].
 */
class PasscodeFocusListener(private val activity: ChangePasscodeActivity) :
  ErrorDialogFragment.ErrorListener<PasscodeField> {

  override fun onFocusRequested(passcodeField: PasscodeField) {
    // The current passcode goes to nameInput, the new passcode to emailInput and the confirmation
    // to passwordInput.
    when (passcodeField) {
      PasscodeField.CURRENT_PASSCODE -> activity.binding.nameInput.requestFocus()
      PasscodeField.NEW_PASSCODE -> activity.binding.emailInput.requestFocus()
      PasscodeField.NEW_PASSCODE_CONFIRMATION -> activity.binding.passwordInput.requestFocus()
    }
  }
}
