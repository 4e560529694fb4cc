/*
 * Requires a password, then revalidates the new password and its confirmation each time either
 * value changes.
 */
package jp.co.prirevia.join.presentation.profile.changepassword

import app.ui.PasswordFormState
import app.ui.util.observeProperty

class PasswordChange : PasswordFormState(optional = false) {

    init {
        observeProperty(newPassword) { _, _ -> validateNewPassword() }
        observeProperty(confirmPassword) { _, _ -> validateConfirmPassword() }
    }
}
