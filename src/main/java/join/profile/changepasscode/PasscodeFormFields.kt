package join.profile.changepasscode

import androidx.databinding.ObservableField

/**
 * A data model class used for managing the passcode form input and the error message resource
 * ids of each field.
 *
 * @property currentPasscode The current passcode input field.
 */
class PasscodeFormFields {
  @JvmField val currentPasscode = ObservableField<String>("")
  @JvmField val newPasscode = ObservableField<String>("")
  @JvmField val newPasscodeConfirmation = ObservableField<String>("")

  @JvmField val currentPasscodeError = ObservableField<Int?>()
  @JvmField val newPasscodeError = ObservableField<Int?>()
  @JvmField val newPasscodeConfirmationError = ObservableField<Int?>()
}
