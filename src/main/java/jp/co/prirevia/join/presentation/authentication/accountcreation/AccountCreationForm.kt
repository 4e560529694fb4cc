/*
 * Holds the sign-up screen's bindable inputs and keeps each field's error and the submit flag
 * current. The init block registers a callback on each observed input. Each callback stores that
 * field's validator result in its error field, then recomputes isSubmittable through isFormValid.
 * Validators return a string resource id for the first rule that fails, or null when the value
 * passes.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.ui.InputValidators
import app.ui.PasswordFormState
import app.ui.util.observeProperty

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region

class AccountCreationForm : PasswordFormState(false) {

    /**
     * This is a plain property with no change callback. After assigning it, call
     * updateSubmittable, or isSubmittable keeps its old value until some observed field changes.
     */
    var selectedRegion: Region? = null

    @JvmField val email: ObservableField<String> = ObservableField("")
    @JvmField val agreedToTerms: ObservableBoolean = ObservableBoolean(false)
    @JvmField val agreedToPrivacy: ObservableBoolean = ObservableBoolean(false)
    /** Whether the terms of use must be accepted; the host switches it off when they need not be. */
    val termsRequired: ObservableBoolean = ObservableBoolean(true)
    @JvmField val displayName: ObservableField<String> = ObservableField("")
    @JvmField val password: ObservableField<String> = ObservableField("")
    @JvmField val passwordConfirmation: ObservableField<String> = ObservableField("")
    @JvmField val nameMaxLength: ObservableInt = ObservableInt(20)

    @JvmField val emailError = ObservableField<Int?>()
    @JvmField val displayNameError = ObservableField<Int?>()
    @JvmField val passwordError2 = ObservableField<Int?>()
    @JvmField val passwordConfirmationError = ObservableField<Int?>()
    val isPasswordHidden = ObservableBoolean(true)
    val isSubmittable = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)

    init {
        observeProperty(email) { _, _ ->
            setFieldError(emailError, validateEmail())
            updateSubmittable()
        }
        // termsRequired has no callback of its own. Toggling it reaches isSubmittable only on the
        // next updateSubmittable call.
        observeProperty(agreedToTerms) { _, _ ->
            updateSubmittable()
        }
        observeProperty(agreedToPrivacy) { _, _ ->
            updateSubmittable()
        }
        observeProperty(displayName) { _, _ ->
            setFieldError(displayNameError, validateDisplayName())
            updateSubmittable()
        }
        observeProperty(password) { _, _ ->
            setFieldError(passwordError2, validatePassword())
            updateSubmittable()
        }
        observeProperty(passwordConfirmation) { _, _ ->
            setFieldError(passwordConfirmationError, validatePasswordConfirmation())
            updateSubmittable()
        }

        // Password fields inherited from PasswordFormState
        observeProperty(newPassword) { _, _ ->
            validateNewPassword()
            // The inherited validators' return values are discarded here. isFormValid reads
            // newPasswordCachedError and confirmPasswordCachedError instead.
            updateSubmittable()
        }
        observeProperty(confirmPassword) { _, _ ->
            validateConfirmPassword()
            updateSubmittable()
        }
    }



    fun validateEmail(): Int? {
        val email = this.email.get()
        // Rules are checked in order, and only the first failure is reported. A 101-character
        // string gets the length error even if its format is also bad.
        return when {
            email.isNullOrEmpty() -> R.string.required
            email.count() > 100 -> R.string.join_error_new_email_length
            !InputValidators.isValidEmail(email) -> R.string.join_error_new_email_format
            else -> null
        }
    }

    fun validateDisplayName(): Int? {
        val name = displayName.get()
        val res = when {
            name.isNullOrEmpty() -> R.string.required
            // The 20 is a literal and is not read from nameMaxLength, so changing one leaves the
            // other unchanged.
            name.length > 20 -> R.string.name_length_invalid
            // trim catches leading or trailing whitespace, as in " Bob". The contains check also
            // catches a line break between words, which trim leaves in place.
            name.trim() != name || name.contains("\n") -> R.string.name_blank_error
            InputValidators.containsInvalidNameChars(name) -> R.string.err_msg_display_name_invalid_character
            else -> null
        }
        return res
    }

    fun validatePassword(): Int? {
        val password = this.password.get()
        return when {
            password.isNullOrEmpty() -> R.string.required
            // A value of only spaces is non-empty, so it reaches this branch.
            password.isBlank() -> R.string.can_not_be_blank
            else -> null
        }
    }

    fun validatePasswordConfirmation(): Int? {
        val confirmation = this.passwordConfirmation.get()
        return when {
            confirmation.isNullOrEmpty() -> R.string.required
            confirmation.isBlank() -> R.string.can_not_be_blank
            else -> null
        }
    }

    fun isFormValid(): Boolean {
        // Re-runs the validators on the current values rather than reading the error fields. The
        // terms clause passes when the box is ticked or when termsRequired is false. Privacy must
        // always be ticked.
        return validateDisplayName() == null &&
                validateEmail() == null &&
                newPasswordCachedError == null &&
                confirmPasswordCachedError == null &&
                validatePassword() == null &&
                validatePasswordConfirmation() == null &&
                selectedRegion != null &&
                (agreedToTerms.get() || !termsRequired.get()) &&
                agreedToPrivacy.get()
    }

    fun setFieldError(field: ObservableField<Int?>, error: Int?) {
        field.set(error)
        // Refreshes the submit flag here too, so a caller that sets an error outside the observers
        // also updates isSubmittable.
        updateSubmittable()
    }

    fun updateSubmittable() {
        isSubmittable.set(isFormValid())
    }
}
