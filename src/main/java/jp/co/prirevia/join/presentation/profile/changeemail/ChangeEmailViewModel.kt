/*
 * Runs the change-email form. onRelease posts to the form screen and fills in the old email from
 * the locally fetched user. onSubmit validates the password and new email, then sends the
 * changeEmail request through launchSerialised on jobQueue and runInBackground with requestRunner.
 * On success it posts the new email to confirmationScreen; on failure it maps field errors onto
 * form error resources or shows a general message. pendingEmail is set inside the launched block,
 * read by the confirmation extensions, and cleared by onBack outside the form screen.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

import androidx.lifecycle.viewModelScope
import app.changeemail.ChangeEmailFormViewModel
import livedata.CoroutineJob
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.ConfirmDialogFragment
import app.messages.ErrorDialogFragment
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.domain.provider.UserLastSeenFetcher

/**
 * ViewModel for the change email screens (form and confirmation).
 *
 * [onCleared] cancels this view model's coroutine scope.
 */
class ChangeEmailViewModel(
    internal val navigationController: ChangeEmailActions,
    private val loadLocalUserUseCase: UserLastSeenFetcher,
    internal val userSessionService: UserSessionApplicationService,
    private val messageBuilder: UiMessageFactory,
) : ScopedViewModel(),
    MessageHost {

    /**
     * Written just before the change request runs and handed to setData after a successful
     * confirmation; onBack resets it to null when leaving a screen other than FORM.
     */
    internal var pendingEmail: String? = null

    @JvmField val form = ChangeEmailFormViewModel()
    val focusField = ErrorDialogFragment<Field>()
    val loadingState = ConfirmDialogFragment<Field>()
    val uiEvents = ChatSelectionListener()
    val requestRunner = SimpleProgressIndicator()
    val jobQueue = CoroutineJob()

    override fun onRelease() {
        // The form screen is posted synchronously; the old-email fill-in happens later, and
        // nothing is set if fetchUserStatus returns null or the stored email is blank.
        navigationController.formScreen.post(false, Unit)
        // Pre-fill old email from the locally stored user
        viewModelScope.launch {
            val user = loadLocalUserUseCase.fetchUserStatus() ?: return@launch
            if (user.email.isNotBlank()) {
                form.oldEmail.set(user.email)
            }
        }
    }

    // ─── Step 1: Submit form → send confirmation to new email ─────────────

    fun onSubmit() {
        // Both validators run into separate vals before combining, so each field gets its own
        // error; writing passwordValid && validateEmail() would skip email validation when the
        // password fails.
        val passwordValid = form.validateCurrentPassword()
        val emailValid = form.validateEmail()
        val formValid = passwordValid && emailValid

        if (!formValid) {
            // Focus the first field with an error
            val firstError = when {
                // The new-email error takes precedence, so when both fields fail NEW_EMAIL is
                // posted; if neither error property is set, null is posted.
                form.errorResId.get() != null -> Field.NEW_EMAIL
                form.currentPasswordError.get() != null -> Field.PASSWORD
                else -> null
            }
            focusField.setValue(firstError)
            return
        }

        // A null field stops here after validation passed, without posting the loading state.
        val newEmail = form.newEmail.get() ?: return
        val password = form.currentPassword.get() ?: return
        loadingState.setValue(ConfirmDialogFragment.Loading())

        launchSerialised(jobQueue) {
            // Assigned inside the serialised block, so it reflects the request that is actually
            // running rather than the latest tap.
            pendingEmail = newEmail
            val result = runInBackground(requestRunner) {
                userSessionService.userSessionEnforcer.restApiClient.changeEmail(
                    password = password,
                    newEmail = newEmail,
                    language = userSessionService.resourceManager.getString(R.string.locale),
                )
            }
            if (result.isSuccess()) {
                navigationController.confirmationScreen.post(false, newEmail)
            } else {
                val error = result.error
                // codes and sources come from the same fieldErrors list; a null error or null
                // fieldErrors gives empty lists and falls through to the general error with code
                // 5.
                val codes = error?.fieldErrors?.map { it.code } ?: emptyList()
                val sources = error?.fieldErrors?.map { it.source } ?: emptyList()
                // Checks run in order: a response whose field errors include source
                // current_password and code EMAIL_ALREADY_EXISTS sets only the password error.
                when {
                    "current_password" in sources ->
                        form.currentPasswordError.set(R.string.join_error_password_invalid)
                    "EMAIL_ALREADY_EXISTS" in codes ->
                        form.errorResId.set(R.string.email_already_linked_to_an_account)
                    else ->
                        showMessage(5, R.string.join_general_error)
                }
            }
        }
    }

    fun setPasswordVisible(visible: Boolean) {
        // On FORM, visible posts false and hidden posts hasInput(); on any other screen the
        // inverse of visible is posted.
        if (navigationController.current == Screen.FORM) {
            navigationController.flagData.post(if (visible) false else hasInput(), null)
        } else {
            navigationController.flagData.post(!visible, null)
        }
    }

    fun onBack(disableNavigationOnExit: Boolean) {
        if (navigationController.current == Screen.FORM) {
            // On FORM the flag is false when exit navigation is disabled, otherwise whether any
            // input exists; elsewhere the pending email and the controller data are cleared.
            navigationController.flagData.post(if (disableNavigationOnExit) false else hasInput(), null)
        } else {
            pendingEmail = null
            navigationController.setData(null)
        }
    }

    /**
     * False only when both newEmail and currentPassword are null or blank; text in either field
     * makes it true.
     */
    fun hasInput(): Boolean = !(form.newEmail.get().isNullOrBlank() && form.currentPassword.get().isNullOrBlank())

    /** Re-validates the form and enables submitting only when a password is entered and both fields are valid. */
    fun updateSubmitEnabled() {
        val passwordOk = form.validateCurrentPassword()
        val emailOk = form.validateEmail()
        // isNullOrEmpty counts a whitespace-only password as text, unlike hasInput, which uses
        // isNullOrBlank.
        val hasText = !form.currentPassword.get().isNullOrEmpty()
        form.submitEnabled.set(hasText && emailOk && passwordOk)
    }

    /**
     * These give MessageHost uiEvents as its queue and messageBuilder as its factory for
     * showMessage calls.
     */
    override val messageQueue get() = uiEvents
    override val messageFactory get() = messageBuilder

    override fun onCleared() {
        cancel()
    }
}
