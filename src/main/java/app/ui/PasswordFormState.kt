/*
 * Holds bound password fields and the errors shown for them. The three computed errors re-read the
 * current field values on each access, and the validate methods copy them into the observable
 * error fields the UI shows. When optional is true, empty fields pass; otherwise they are
 * required. Validating the new password also revalidates a non-empty confirmation, since a changed
 * new password can break the match.
 */
package app.ui

import androidx.databinding.ObservableField
import app.binding.TextResource
import app.ui.InputValidators.PASSWORD_LETTERS_DIGITS_REGEX
import app.ui.InputValidators.PRINTABLE_ASCII_REGEX
import jp.co.prirevia.join.R

/**
 * Observable form state holder for password input.
 * Validates data locally.
 */
open class PasswordFormState(val optional: Boolean) {
    @JvmField val newPassword = ObservableField<String?>("")
    val passwordError = ObservableField<TextResource?>()
    /**
     * Rule text for the UI. Its 13 and 70 repeat the length range enforced in
     * newPasswordCachedError, so change both together.
     */
    @JvmField val passwordRule = TextResource(
        R.string.password_attention_supported_characters,
        13,
        70,
        "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~"
    )
    @JvmField val confirmPassword = ObservableField<String?>("")
    val confirmPasswordError = ObservableField<Int?>()
    @JvmField val currentPassword = ObservableField<String?>("")
    @JvmField val currentPasswordError = ObservableField<Int?>()

    /**
     * Recomputed on every read, not cached. An empty or null current password is an error only
     * when optional is false, and no other rule is checked.
     */
    val currentPasswordCachedError: Int? get() {
        val passwordValue = currentPassword.get()
        val isCurrentPasswordEmpty = passwordValue.isNullOrEmpty()
        val isMandatoryCurrentPassword = optional.not()
        return when {
            isCurrentPasswordEmpty && isMandatoryCurrentPassword -> R.string.password_required
            else -> null
        }
    }

    val confirmPasswordCachedError: Int? get() {
        val confirmPasswordValue = confirmPassword.get()
        val isNewPasswordInitialized = confirmPasswordValue != null
        val isNewPasswordNotEmpty = !confirmPasswordValue.isNullOrEmpty()
        val isMandatoryNewPassword = optional.not()

        return when {
            // A null value skips all checks, and an empty value is checked only when mandatory.
            // Example: on an optional form an empty confirmation gives null, while "abc" against a
            // new password "abd" gives the mismatch error.
            isNewPasswordInitialized
                    && (isNewPasswordNotEmpty || isMandatoryNewPassword) -> {
                val isNewPasswordIsEmpty = confirmPasswordValue.isNullOrEmpty()
                when {
                    isNewPasswordIsEmpty && isMandatoryNewPassword -> R.string.required
                    confirmPasswordValue != newPassword.get() -> R.string.join_error_new_password_match
                    else -> null
                }
            }
            else -> null
        }
    }

    val newPasswordCachedError: TextResource? get() {
        val newPasswordValue = newPassword.get()
        val isNewPasswordInitialized = newPasswordValue != null
        val isNewPasswordNotEmpty = !newPasswordValue.isNullOrEmpty()
        val isMandatoryNewPassword = optional.not()

        return when {
            isNewPasswordInitialized
                    && (isNewPasswordNotEmpty || isMandatoryNewPassword) -> {
                val isNewPasswordIsEmpty = newPasswordValue.isNullOrEmpty()
                when {
                    isNewPasswordIsEmpty && isMandatoryNewPassword ->
                        TextResource(R.string.required)
                    // Checks run in order and the first failure wins: a 14-character password
                    // containing a space fails here before the length check. The !! holds because
                    // null was excluded above, and an empty value only reaches this line when the
                    // field is mandatory.
                    !PRINTABLE_ASCII_REGEX.matches(newPasswordValue!!) ->
                        TextResource(R.string.join_error_new_password_unsupported_characters)
                    newPasswordValue.length !in 13..70 -> TextResource(
                        R.string.join_error_new_password_length_parametrized,
                        13,
                        70
                    )
                    // Needs at least one digit and one ASCII letter anywhere. For example,
                    // "abcdefghijklm" (13 letters) passes the length check but fails here.
                    !PASSWORD_LETTERS_DIGITS_REGEX.containsMatchIn(newPasswordValue) ->
                        TextResource(R.string.join_error_new_password_format)
                    else -> null
                }
            }
            else -> null
        }
    }

    fun validateCurrentPassword(): Boolean {
        currentPasswordError.set(currentPasswordCachedError)
        return currentPasswordCachedError == null
    }

    /**
     * Validates new password and updates error field
     * @return true if password is valid, false otherwise
     */
    fun validateNewPassword(): Boolean {
        passwordError.set(newPasswordCachedError)

        // Skipped while the confirmation is empty, so an untouched confirm field shows no error
        // yet.
        if(!confirmPassword.get().isNullOrEmpty())
            validateConfirmPassword()

        return newPasswordCachedError == null
    }

    /**
     * Validates confirm password and updates error field
     * @return true if confirm password is valid, false otherwise
     */
    fun validateConfirmPassword(): Boolean {
        confirmPasswordError.set(confirmPasswordCachedError)
        return confirmPasswordCachedError == null
    }

}
