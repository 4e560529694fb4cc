package join.profile.changepasscode

import account.AccountRegistry
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.PresentationComponentFactory
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.ui.InputValidators
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.profile.changepasscode.PasscodeField

/**
 * A [ScopedViewModel] implementation for form input and focus management.
 *
 * @property mAccountManager An interface for accessing the active user account.
 * @property messageFactory A builder that creates [UiMessage] instances given a builder model and a
 * message type.
 * @property passcodeFormFields The [PasscodeFormFields] instance holding user input.
 * @property canSubmit A flag indicating whether every passcode field holds four characters.
 * @property focusManager Emits the [PasscodeField] that should receive the focus.
 * @property resultEvent A backing [LiveEvent] instance responsible for delivering the form result
 * status to the [ChangePasscodeActivity].
 * @property messageQueue A [ChatSelectionListener] instance used to emit [UiMessage] objects.
 * @constructor Creates a new instance using the given [mAccountManager],
 * [presentationComponentFactory], and [messageBuilder].
 */
class ChangePasscodeViewModel(
  private val mAccountManager: AccountRegistry,
  presentationComponentFactory: PresentationComponentFactory,
  messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

  override val messageFactory: UiMessageFactory = messageBuilder

  @JvmField val passcodeFormFields = PasscodeFormFields()
  @JvmField val canSubmit = ObservableBoolean(false)

  val focusManager = presentationComponentFactory.createFocusManager<PasscodeField>()
  val resultEvent = LiveEvent<Boolean>()
  override val messageQueue = ChatSelectionListener()

  /**
   * Submits the change passcode form by verifying the user inputs. If the inputs fail validation
   * checks, the first field with an error is focused.
   */
  fun submit() {
    mAccountManager.findActiveAccount()?.let { session ->
      val passcodeFields = passcodeFormFields

      var areFieldsValid = true

      passcodeFields.currentPasscode.get().let { passcode ->
        when {
          passcode.isNullOrEmpty() -> {
            passcodeFields.currentPasscodeError.set(R.string.input_current_passcode)
            areFieldsValid = false
          }
          else -> passcodeFields.currentPasscodeError.set(null)
        }
      }

      passcodeFields.newPasscode.get()?.let { newPasscode ->
        passcodeFields.newPasscodeConfirmation.get()?.let { newPasscodeConfirmation ->
          when {
            newPasscode.isEmpty() -> {
              passcodeFields.newPasscodeError.set(R.string.input_new_passcode)
              areFieldsValid = false
            }
            !InputValidators.isValidPasscode(newPasscode) -> {
              passcodeFields.newPasscodeError.set(R.string.err_msg_passcode_invalid_format)
              areFieldsValid = false
            }
            else -> passcodeFields.newPasscodeError.set(null)
          }
          when {
            newPasscodeConfirmation.isEmpty() -> {
              passcodeFields.newPasscodeConfirmationError
                  .set(R.string.input_retry_passcode)
              areFieldsValid = false
            }
            !InputValidators.isValidPasscode(newPasscodeConfirmation) -> {
              passcodeFields.newPasscodeConfirmationError
                  .set(R.string.err_msg_passcode_invalid_format)
              areFieldsValid = false
            }
            !TextUtils.equals(newPasscode, newPasscodeConfirmation) -> {
              passcodeFields.newPasscodeConfirmationError
                  .set(R.string.err_msg_passcode_does_not_match)
              areFieldsValid = false
            }
            else -> passcodeFields.newPasscodeConfirmationError.set(null)
          }
        }
      } ?: run {
        // A missing new passcode or confirmation leaves the form invalid
        areFieldsValid = false
      }

      // Check if all input fields are valid
      when (areFieldsValid) {

        true -> when (passcodeFormFields.currentPasscode.get() == session.passcode) {
          true -> {

            val newPasscode = passcodeFormFields.newPasscode.get()
            session.accountManager.setUserData(session.account, "passcode", newPasscode)

            messageQueue.post(UiMessageFactory.createLowPriorityMessage(
                messageFactory, 8, R.string.passcode_successfully_changed
            ))
            resultEvent.post(false)
          }

          else -> passcodeFormFields.currentPasscodeError.set(R.string.join_error_passcode_invalid)
        }

        else -> {

          val errorFieldId = when {
            passcodeFormFields.currentPasscodeError.get() != null -> PasscodeField.CURRENT_PASSCODE
            passcodeFormFields.newPasscodeError.get() != null -> PasscodeField.NEW_PASSCODE
            passcodeFormFields.newPasscodeConfirmationError.get() != null -> PasscodeField.NEW_PASSCODE_CONFIRMATION
            else -> null
          }

          errorFieldId?.let { focusManager.post(it) }
        }
      }
    }
  }

  /**
   * Updates [canSubmit] and clears the error type associated with the specified [PasscodeField].
   *
   * @param passcodeField The [PasscodeField] representing which form input field to clear.
   */
  fun clearFieldError(passcodeField: PasscodeField) {
    val currentPasscode = passcodeFormFields.currentPasscode.get()
    val newPasscode = passcodeFormFields.newPasscode.get()
    val newPasscodeConfirmation = passcodeFormFields.newPasscodeConfirmation.get()

    val areFieldsValid = currentPasscode?.length == 4 && newPasscode?.length == 4
        && newPasscodeConfirmation?.length == 4
    canSubmit.set(areFieldsValid)

    when (passcodeField) {
      PasscodeField.CURRENT_PASSCODE -> passcodeFormFields.currentPasscodeError.set(null)
      PasscodeField.NEW_PASSCODE -> passcodeFormFields.newPasscodeError.set(null)
      PasscodeField.NEW_PASSCODE_CONFIRMATION -> passcodeFormFields.newPasscodeConfirmationError.set(null)
    }
  }
}
