/*
 * Tracks the email input and keeps submitEnabled in step with it, so submit is enabled exactly
 * when email is non-empty.
 */
package jp.co.prirevia.join.presentation.authentication.emailverification

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.observeProperty

class EmailVerificationForm {
    @JvmField val email = ObservableField("")
    @JvmField val submitEnabled = ObservableBoolean(false)
    @JvmField val errorMessageId = ObservableField<Int>()

    val isEmailFilled: Boolean
        get() = !email.get().isNullOrEmpty()

    init {
        // Each change to email recomputes submitEnabled; its initial false matches the empty
        // start.
        observeProperty(email) { _, _ -> notifyState() }
    }

    private fun notifyState() {
        submitEnabled.set(isEmailFilled)
    }
}
