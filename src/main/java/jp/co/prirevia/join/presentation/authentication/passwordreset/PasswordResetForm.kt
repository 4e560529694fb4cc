/*
 * Holds the password reset form's observable email, its error message resource, the submit-enabled
 * flag and the chosen region. Every change to email re-runs validate, which recomputes both the
 * flag and the error. Changing region does not trigger validate, so whoever sets region must
 * refresh the flag itself.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.InputValidators
import app.ui.util.observeProperty
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region

class PasswordResetForm {

    @JvmField val email = ObservableField<String?>("")
    @JvmField val emailError = ObservableField<Int?>()

    @JvmField val isSubmitEnabled = ObservableBoolean(false)

    var region: Region? = null

    fun isValid(): Boolean {
        val email = email.get()

        // The email is valid only if it is non-empty, at most 100 characters and accepted by
        // InputValidators, so a 101-character address fails.
        val isEmailValid = !(email.isNullOrEmpty() ||
            email.length > 100 ||
            !InputValidators.isValidEmail(email))

        return isEmailValid && (region != null)
    }

    fun validate() {
        isSubmitEnabled.set(isValid())

        val email = email.get() ?: ""
        emailError.set(
            when {
                // An empty email blocks submit but shows no error message.
                email.isEmpty() -> null
                email.length > 100 -> R.string.join_error_new_email_length
                !InputValidators.isValidEmail(email) -> R.string.join_error_new_email_format
                else -> null
            }
        )
    }

    init {
        observeProperty(email) { _, _ -> validate() }
    }
}
