/*
 * Drives a change-password screen: a PasswordChange form holds the three inputs and their errors,
 * and this view model validates them, calls changePassword in the background and reports the
 * outcome. Submitting runs every validator first and reaches the network only when all pass.
 * Results go out as submitState on success, an error on the current-password field, or a general
 * message on messageQueue.
 */
package jp.co.prirevia.join.presentation.profile.changepassword

import androidx.databinding.ObservableBoolean
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.extensions.runInBackground
import kotlinx.coroutines.launch
import app.livedata.ObservingModel
import app.messages.ChatSelectionListener
import app.messages.ErrorPresenter
import app.messages.MessageHost
import app.messages.PresentationComponentFactory
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import livedata.SingleLiveEvent
import app.messages.UiMessageFactory

class ChangePasswordViewModel(
    val userSessionService: UserSessionApplicationService,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory,
    val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {
    /**
     * Queue that receives failures not tied to a field; it is created in init.
     */
    override val messageQueue: ChatSelectionListener
    val errorEvent =
        SingleLiveEvent<Field>()
    /**
     * Carries the first field that failed local validation, or null when a validator failed
     * without leaving a visible error.
     */
    val fieldErrorEvent =
        SingleLiveEvent<Field?>()
    /**
     * Set on focus loss, and true only when all three inputs are filled and no cached error
     * remains.
     */
    val canSubmit: ObservableBoolean
    val progressIndicator: SimpleProgressIndicator
    val submitState: ObservingModel<Boolean?>
    val passwordForm: PasswordChange
    fun onSubmitEvent() {
        // Every field is validated so that each one shows its own error.
        val currentPasswordValid = passwordForm.validateCurrentPassword()
        val newPasswordValid = passwordForm.validateNewPassword()
        val confirmPasswordValid = passwordForm.validateConfirmPassword()
        if (!(currentPasswordValid && newPasswordValid && confirmPasswordValid)) {
            // Picks the topmost failing field, so if both current and confirmation fail,
            // CURRENT_PASSWORD is sent.
            val field: Field? = if (passwordForm.currentPasswordError.get() != null) {
                Field.CURRENT_PASSWORD
            } else if (passwordForm.passwordError.get() != null) {
                Field.NEW_PASSWORD
            } else if (passwordForm.confirmPasswordError.get() != null) {
                Field.NEW_PASSWORD_CONFIRMATION
            } else {
                null
            }
            fieldErrorEvent.value = field
            return
        }
        errorEvent.value = null
        progressIndicator.show()
        val currentPassword = passwordForm.currentPassword.get() ?: return
        val newPassword = passwordForm.newPassword.get() ?: return
        launch {
            // The request runs off the caller's thread, and the coroutine resumes here so the
            // indicator is hidden whatever the result.
            val result = runInBackground(null) {
                userSessionService.userSessionEnforcer
                    .restApiClient.changePassword(currentPassword, newPassword)
            }

            progressIndicator.hide()

            if (result.isSuccess()) {
                submitState.setData(true)
                return@launch
            }

            // Only a server error whose source is current_password is shown on a field; any other
            // failure, including one with no error body, falls through to the general message.
            val fieldError = result.error
                ?.fieldErrors
                ?.firstOrNull { it.source == "current_password" }

            if (fieldError != null) {
                passwordForm.currentPasswordError.set(R.string.join_error_password_invalid)
            } else {
                messageQueue.post(
                    UiMessageFactory.createLowPriorityMessage(
                        messageBuilder,
                        7,
                        R.string.join_general_error
                    )
                )
            }
        }
    }

    fun onFormChanged() {
        val currentPassword: CharSequence? = passwordForm.currentPassword.get()
        val newPassword: CharSequence? = passwordForm.newPassword.get()
        val confirmPassword: CharSequence? = passwordForm.confirmPassword.get()
        // True as soon as any one input has text; for example, only the confirmation typed still
        // gives true.
        submitState.setFlag(!currentPassword.isNullOrEmpty() || !newPassword.isNullOrEmpty() || !confirmPassword.isNullOrEmpty())
    }

    fun onFieldLostFocus(field: Field) {
        // Example: leaving NEW_PASSWORD while the confirmation is still empty gives false, so that
        // field's displayed error is kept.
        canSubmit.set(
            !passwordForm.currentPassword.get().isNullOrEmpty() &&
                    !passwordForm.newPassword.get().isNullOrEmpty() &&
                    !passwordForm.confirmPassword.get()
                        .isNullOrEmpty() && passwordForm.currentPasswordCachedError == null && passwordForm.confirmPasswordCachedError == null && passwordForm.newPasswordCachedError == null
        )
        if (canSubmit.get()) {
            // Clears only the shown error of the field that just lost focus, since its cached
            // error had to be null to reach here.
            when (field) {
                Field.CURRENT_PASSWORD -> passwordForm.currentPasswordError.set(null)
                Field.NEW_PASSWORD -> passwordForm.passwordError.set(null)
                Field.NEW_PASSWORD_CONFIRMATION -> passwordForm.confirmPasswordError.set(null)
            }
        }
    }

    /**
     * Runs after errorEvent and fieldErrorEvent are initialised, because Kotlin runs initialisers
     * and init blocks in declaration order.
     */
    init {
        passwordForm = PasswordChange()
        submitState = ObservingModel(presentationComponentFactory.actionFactory)
        progressIndicator = SimpleProgressIndicator()
        messageQueue =
            ChatSelectionListener()
        canSubmit = ObservableBoolean(false)
    }

    /**
     * Exposes the injected factory through the MessageHost property.
     */
    override val messageFactory: UiMessageFactory get() {
        return messageBuilder
    }
}
