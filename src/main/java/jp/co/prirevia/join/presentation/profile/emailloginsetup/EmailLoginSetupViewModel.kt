/*
 * Runs the form that adds email and password login to the local user. submit checks the email,
 * password and confirmation fields and writes string-resource errors into the form. Only when
 * every check passes does it call the set-up service through the dispatcher, then close the dialog
 * or show an error. submitConfirmationCode sends a pending email, password and code for
 * confirmation and turns known error codes into messages. The email and password fields keep the
 * values captured at submit, and handleBackNavigation clears them outside the registration screen.
 */
package jp.co.prirevia.join.presentation.profile.emailloginsetup

import android.util.Patterns
import jp.co.prirevia.join.R
import app.core.shared.base.presentation.viewmodel.BaseViewModel
import app.core.shared.base.presentation.viewmodel.FieldErrors
import app.core.shared.base.presentation.viewmodel.IoDispatcher
import app.messages.UiMessageFactory
import app.messages.ChatSelectionListener
import app.core.shared.base.presentation.viewmodel.MessageSource
import app.core.shared.base.presentation.viewmodel.ProgressState
import app.core.shared.base.presentation.profile.emaillogin.EmailLoginForm
import app.core.shared.base.presentation.profile.emaillogin.NavigationController
import app.core.shared.base.presentation.resources.ResourceManager
import app.core.shared.base.domain.service.localuser.LocalUserService
import app.core.shared.base.api.result.ApiResult
import app.core.shared.base.api.result.ErrorResult
import app.core.shared.base.lifecycle.ViewModelScope

/**
 * ViewModel for registering for email login.
 *
 * @property navigationController Navigation handler.
 * @property localUserService Used to set up email login.
 * @property resourceManager Used to obtain the locale string.
 */
internal class EmailLoginSetupViewModel(
    val navigationController: NavigationController,
    private val localUserService: LocalUserService,
    private val resourceManager: ResourceManager,
    override val messageBuilder: UiMessageFactory,
) : BaseViewModel(), MessageSource {

    // Pending email.
    var email: String? = null
    // Pending password.
    var password: String? = null

    /**
     * Holds the entered values and the error resource ids; submit reads the values and writes the
     * errors.
     */
    val form = EmailLoginForm()
    /**
     * Receives the first failing field from submit, checked in the order email, password,
     * confirmation.
     */
    val fieldErrors: FieldErrors<Field> = FieldErrors()
    /**
     * Reset by submit just before each set-up call is launched.
     */
    val progress: ProgressState<Field> = ProgressState()
    override val uiMessages: ChatSelectionListener = ChatSelectionListener()

    private val dispatcher = IoDispatcher()
    private val scope = ViewModelScope()

    /**
     * On REGISTRATION, next is enabled only when the argument is false and at least one field has
     * input, so false with all fields empty gives false. On other screens the argument alone
     * decides, inverted.
     */
    fun setNextEnabled(isNextEnabled: Boolean) {
        if (navigationController.currentScreen() == Screen.REGISTRATION) {
            navigationController.setNextEnabled(!isNextEnabled && hasFormInput())
        } else {
            navigationController.setNextEnabled(!isNextEnabled)
        }
    }

    /**
     * Outside REGISTRATION this also drops the pending email and password and always disables
     * back.
     */
    fun handleBackNavigation(isBackEnabled: Boolean) {
        if (navigationController.currentScreen() == Screen.REGISTRATION) {
            navigationController.setBackEnabled(!isBackEnabled && hasFormInput())
        } else {
            email = null
            password = null
            navigationController.setBackEnabled(false)
        }
    }

    /**
     * Returns `true` if any form items contain input.
     */
    private fun hasFormInput(): Boolean {
        // Only all three fields being null or empty gives false; one non-empty field is enough for
        // true.
        return !(form.email.get().isNullOrEmpty()
                && form.password.get().isNullOrEmpty()
                && form.passwordConfirmation.get().isNullOrEmpty())
    }

    /**
     * Every check runs even after one fails, so each field shows its own error at once; isValid
     * collects the outcome.
     */
    fun submit() {
        // Validate password confirmation.
        var isValid = true
        val enteredPassword = form.password.get()
        val passwordConfirmation = form.passwordConfirmation.get()
        // Two nulls compare equal here, so an empty password is left to the emptiness check below.
        if (enteredPassword != passwordConfirmation) {
            form.passwordConfirmationError.set(R.string.does_not_match_password)
            isValid = false
        } else {
            form.passwordConfirmationError.set(null)
        }
        // Validate password.
        if (enteredPassword.isNullOrEmpty()) {
            form.passwordError.set(R.string.input_new_password)
            isValid = false
        } else if (enteredPassword.length < PASSWORD_MIN_LENGTH) {
            form.passwordError.set(R.string.enter_password_by_8_or_more)
            isValid = false
        } else {
            if (EmailLoginForm.PASSWORD_PATTERN.matcher(enteredPassword).matches()) {
                form.passwordError.set(null)
            } else {
                form.passwordError.set(R.string.set_password_including_number_and_alphabet)
                isValid = false
            }
        }
        // Validate email.
        val enteredEmail = form.email.get()
        if (enteredEmail.isNullOrEmpty()) {
            form.emailError.set(R.string.input_email)
            isValid = false
        } else {
            if (Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                form.emailError.set(null)
            } else {
                form.emailError.set(R.string.err_msg_email_invalid_format)
                isValid = false
            }
        }
        if (!isValid) {
            // Report the first field with an error.
            fieldErrors.report(when {
                // This order decides which field is reported when several fail: email comes first
                // even though it is validated last.
                form.emailError.get() != null -> Field.EMAIL
                form.passwordError.get() != null -> Field.PASSWORD
                form.passwordConfirmationError.get() != null -> Field.PASSWORD_CONFIRMATION
                else -> null
            })
            return
        }
        // Await service result.
        val email = form.email.get() ?: return
        val password = form.password.get() ?: return
        progress.reset()
        launch(scope) {
            // Stored before the service call, so the pending values stay set even when set-up
            // fails.
            this@EmailLoginSetupViewModel.email = email
            this@EmailLoginSetupViewModel.password = password
            val result = runOn(dispatcher) {
                val locale = resourceManager.getString(R.string.locale)
                // With no current session the service is never called; a local failure with code
                // -13 falls to the last branch below and shows the generic
                // could_not_set_up_email_login message.
                if (localUserService.userSessions.enforcer.currentSession != null) {
                    localUserService.emailLogin.setUp(email, password, locale)
                } else {
                    // No current user session.
                    ApiResult(ErrorResult(-13))
                }
            }
            when {
                result.isSuccess -> navigationController.dialogs.close(false, null)
                // Code 3 is shown inline on the email field instead of as a message.
                result.error!!.code == 3 ->
                    form.emailError.set(R.string.email_already_linked_to_an_account)
                else -> showMessage(5, R.string.could_not_set_up_email_login)
            }
        }
    }

    /**
     * Uses the pending values passed in, not the email and password fields. Codes 4, 5 and 6 get
     * their own messages; any other error, including a null one, goes to showError.
     */
    fun submitConfirmationCode(
        pendingEmail: String,
        pendingPassword: String,
        confirmationCode: String
    ) {
        launch(scope) {
            val result = runOn(dispatcher) { localUserService.confirmEmailLogin(pendingEmail, pendingPassword, confirmationCode) }
            if (result.isSuccess) {
                showMessage(4, R.string.email_login_successfully_set_up)
                navigationController.setNextEnabled(false)
            } else {
                when (result.error?.code) {
                    4 ->
                        showMessage(1, R.string.incorrect_verification_code_please_try_again)
                    5 ->
                        showMessage(2, R.string.expired_code_please_try_again)
                    6 ->
                        showMessage(3, R.string.code_not_exist_please_try_again)
                    else -> showError(result.error)
                }
            }
        }
    }

    /**
     * Closes through screens, whereas a successful set-up closes through dialogs.
     */
    override fun closeScreen() {
        navigationController.screens.close(false, null)
    }
}

/**
 * Password must be at least 8 characters.
 */
private const val PASSWORD_MIN_LENGTH = 8
