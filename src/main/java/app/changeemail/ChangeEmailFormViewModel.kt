/*
 * Validates the new address typed into the change-email form and exposes the result through
 * data-binding observable fields that a layout can bind to.
 */
package app.changeemail

import androidx.databinding.ObservableField
import app.ui.InputValidators
import app.ui.PasswordFormState
import jp.co.prirevia.join.R

class ChangeEmailFormViewModel : PasswordFormState(true) {

    @JvmField val oldEmail = ObservableField<String>("")

    @JvmField val newEmail = ObservableField<String>("")

    @JvmField val submitEnabled = ObservableField<Boolean>(false)

    @JvmField val errorResId = ObservableField<Int?>()

    /**
     * Returns true only for a non-empty address of at most 100 characters that passes
     * InputValidators, and sets errorResId as it goes. An empty field clears the error and returns
     * false, so no message shows before typing.
     */
    fun validateEmail(): Boolean {
        val email = newEmail.get() ?: ""
        if (email.isEmpty()) {
            errorResId.set(null)
            return false
        }

        // Length is checked first, so a 120-character malformed address reports the length
        // message, not the format one.
        val messageId = when {
            email.length > 100 -> R.string.join_error_new_email_length
            !InputValidators.isValidEmail(email) -> R.string.join_error_new_email_format
            else -> null
        }

        return if (messageId != null) {
            errorResId.set(messageId)
            false
        } else {
            errorResId.set(null)
            true
        }
    }
}
