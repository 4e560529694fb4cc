package join.profile.changepasscode

import androidx.databinding.ObservableField

/**
 * A data model class used for managing the passcode form input and the error message resource
 * ids of each field.
 *
 * @property currentPasscode The current passcode input field.
 */
class PasscodeFormFields {
  val currentPasscode = ObservableField<String>("")
  val newPasscode = ObservableField<String>("")
  val newPasscodeConfirmation = ObservableField<String>("")

  val currentPasscodeError = ObservableField<Int?>()
  val newPasscodeError = ObservableField<Int?>()
  val newPasscodeConfirmationError = ObservableField<Int?>()
}
