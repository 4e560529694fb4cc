/*
 * Holds a passcode and its confirmation as bindable fields and validates both whenever either
 * changes. Each field gets a string-resource error, and there is also an overall valid flag. Every
 * validation path goes through updateField, which stores one error and then recomputes valid from
 * both checks, so valid never depends on which field changed last.
 */
package jp.co.prirevia.join.presentation.authentication.passcodesetting

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.InputValidators
import app.ui.util.observeProperty
import jp.co.prirevia.join.R

class PasscodeSettingForm {

    @JvmField val passcode = ObservableField("")
    @JvmField val passcodeConfirmation = ObservableField("")

    @JvmField val passcodeError = ObservableField<Int?>()
    @JvmField val confirmationError = ObservableField<Int?>()
    @JvmField val valid = ObservableBoolean(false)

    init {
        observeProperty(passcode) { _, _ ->
            updateField(passcodeError, validatePasscodeFormat())
            // The confirmation is rechecked only once something has been typed into it, so editing
            // the passcode first does not flag an empty confirmation as a mismatch.
            if (!passcodeConfirmation.get().isNullOrEmpty())
                updateConfirmationError()
        }

        observeProperty(passcodeConfirmation) { _, _ ->
            updateConfirmationError()
        }
    }

    fun updateConfirmationError() {
        updateField(confirmationError, validateConfirmation())
    }

    fun validatePasscodeFormat(): Int? {
        val text = passcode.get()
        return when {
            text.isNullOrEmpty() -> R.string.join_error_new_passcode_format

            !InputValidators.isValidPasscode(text) -> R.string.join_error_new_passcode_format

            else -> null
        }
    }

    fun updateField(field: ObservableField<Int?>, value: Int?) {
        field.set(value)
        valid.set(validatePasscodeFormat() == null && validateConfirmation() == null)
    }

    fun validateConfirmation(): Int? {
        val confirmation = passcodeConfirmation.get()

        return when {
            passcode.get() != confirmation -> R.string.join_error_new_passcode_match
            else -> null
        }
    }

}
