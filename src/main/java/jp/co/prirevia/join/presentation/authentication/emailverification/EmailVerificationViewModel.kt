/*
 * Drives an email verification screen: the user submits a code, the view model verifies it with
 * the authentication service and then logs in with the stored pending account's email, password
 * and region, posting an AuthenticatedAccount event on success. Each request is launched through
 * launchSerialised on requestScope, and its service call runs through runInBackground with the
 * dispatcher progress indicator. The verified flag is shared between verifyEmail and login, so
 * once verification succeeds, later submissions retry only the login. The resend and regenerate
 * actions reuse the same pending account, and failures are mapped by error code to field errors,
 * dialogs or generic error messages.
 */
package jp.co.prirevia.join.presentation.authentication.emailverification

import livedata.CoroutineJob
import kotlinx.coroutines.cancel
import app.error.ErrorInfo
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.model.UiMessage
import app.messages.ErrorDialogFragment
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.ChatSelectionListener as UiEvents
import app.messages.showErrorCode
import app.messages.showErrorIfNeeded
import app.messages.showMessage
import app.messages.showMessageWithPriority
import app.messages.UiMessageFactory

class EmailVerificationViewModel(
    private val initialPendingAccount: PendingAccount,
    private val authenticationService: AuthenticationApplicationService,
    private val messageBuilder: UiMessageFactory,
) : ScopedViewModel(), MessageHost {

    override val messageFactory get() = messageBuilder

    /**
     * Reassigned from initialPendingAccount in onRelease; each request method copies it into a
     * local before launching, so the coroutine keeps that snapshot.
     */
    private lateinit var pendingAccount: PendingAccount
    @JvmField val email: String = initialPendingAccount.email

    /**
     * Set after a successful verification and cleared in onRelease; while it is true, verifyEmail
     * skips the verify call.
     */
    private var verified: Boolean = false

    @JvmField val form = EmailVerificationForm()

    override val messageQueue = UiEvents()

    /**
     * Receives the field to flag, which here is only VERIFICATION_CODE after error 22.
     */
    val fieldError = ErrorDialogFragment<Field>()

    val authenticatedAccount = LiveEvent<AuthenticatedAccount>()

    val dispatcher = SimpleProgressIndicator()

    private val requestScope = CoroutineJob()

    fun verifyEmail() {
        if (!form.isEmailFilled) {
            return
        }

        // The verification code is taken from form.email; a null value ends the call silently, as
        // an unfilled form does above.
        val verificationCode = form.email.get() ?: return
        val pendingAccount = this.pendingAccount

        launchSerialised(requestScope) {
            // Clears any earlier inline error before the new attempt.
            form.errorMessageId.set(null)

            // Once the code has been accepted, only the login is retried.
            if (verified) {
                login(pendingAccount)
                return@launchSerialised
            }

            val response = runInBackground(dispatcher) {
                authenticationService.verifyEmail(pendingAccount.email, verificationCode, pendingAccount.region)
            }

            if (response.isSuccess) {
                verified = true
                login(pendingAccount)
            } else {
                // Error codes pick the outcome: 23 shows non-cancellable dialog 7 with the
                // expired-code instructions, 26 proceeds to login without setting verified, 22
                // marks the code field with the incorrect-code message, and anything else goes to
                // showErrorCode, with -1 used when the error or its code is null.
                when (val code = response.error?.errorCode) {
                    23 -> {
                        showMessageWithOptions(7, R.string.verification_code_expired_instructions, allowCancel = false)
                    }
                    26 -> {
                        login(pendingAccount)
                    }
                    22 -> {
                        form.errorMessageId.set(R.string.incorrect_verification_code_please_try_again)
                        fieldError.post(Field.VERIFICATION_CODE)
                    }
                    else -> {
                        showErrorCode(code ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Signs in with the pending account's stored credentials; on success it builds
     * AuthenticatedAccount from the response's user, session and token ids combined with the
     * pending account's email, password, enterprise flag and region.
     */
    private suspend fun login(pendingAccount: PendingAccount) {
        val response = runInBackground(dispatcher) {
            authenticationService.authenticateUser(pendingAccount.email, pendingAccount.userPassword, pendingAccount.region)
        }
        // A successful response with a null value falls to the error branch, where a null error
        // yields showErrorCode(-1).
        if (response.isSuccess && response.value != null) {
            authenticatedAccount.post(
                response.value.run {
                    AuthenticatedAccount(
                        userIdentifier,
                        pendingAccount.email,
                        pendingAccount.userPassword,
                        pendingAccount.enterpriseLogin,
                        sessionIdentifier,
                        sessionToken,
                        joinRestApiUserId,
                        pendingAccount.region,
                    )
                }
            )
        } else {
            // Codes -29 and 8 both show non-cancellable dialog 9 saying verification is no longer
            // possible.
            when (response.error?.errorCode) {
                -29,
                8,
                -> showMessageWithOptions(9, R.string.verification_no_longer_possible, allowCancel = false)
                else -> showErrorCode(response.error?.errorCode ?: -1)
            }
        }
    }

    fun resendVerificationCode() {
        val pendingAccount = this.pendingAccount

        launchSerialised(requestScope) {
            val response = runInBackground(dispatcher) {
                authenticationService.resendVerificationCode(pendingAccount.email, pendingAccount.region, authenticationService.getLocale())
            }
            // Success shows message 2 at medium priority; on failure the error code is shown, with
            // -1 when it is absent.
            if (response.isSuccess) {
                showMessage(2, R.string.verification_code_resent, UiMessage.Priority.MEDIUM)
            } else {
                showErrorCode(response.error?.errorCode ?: -1)
            }
        }
    }

    fun requestNewVerificationCode() {
        val pendingAccount = this.pendingAccount

        launchSerialised(requestScope) {
            // The onError lambda replaces the generic error display with dialog 8, which offers
            // try again and cancel buttons.
            generateNewVerificationCode(pendingAccount) {
                showMessageWithOptions(
                    8,
                    R.string.new_verification_code_generation_failed,
                    positiveButtonResId = R.string.try_again,
                    negativeButtonResId = R.string.cancel,
                    allowCancel = false,
                )
            }
        }
    }

    /**
     * Requests a fresh code using the pending account's registration fields: email, password,
     * name, tenant code and password, region and terms id.
     */
    private suspend fun generateNewVerificationCode(pendingAccount: PendingAccount, onError: ((error: ErrorInfo?) -> Unit)?) {
        val response = runInBackground(dispatcher) {
            authenticationService.generateVerificationCode(
                pendingAccount.email,
                pendingAccount.userPassword,
                pendingAccount.name,
                pendingAccount.tenantCode,
                pendingAccount.tenantPassword,
                pendingAccount.region,
                pendingAccount.termsId
            )
        }

        if (response.isSuccess && response.value != null) {
            showMessage(2, R.string.verification_code_resent, UiMessage.Priority.MEDIUM)
        } else {
            when (response.error?.errorCode) {
                -29 -> {
                    showMessageWithOptions(9, R.string.verification_no_longer_possible, allowCancel = false)
                }
                else -> onError?.invoke(response.error) ?: showErrorIfNeeded(response.error)
            }
        }
    }

    /**
     * Restores the pending account from the constructor value and clears verified, so the next
     * submission starts again from the verify call.
     */
    override fun onRelease() {
        pendingAccount = initialPendingAccount
        verified = false
    }

    /**
     * These MessageHost overrides forward to the library helpers showMessageWithPriority and the
     * option-dialog showMessage.
     */
    override fun showMessage(errorCode: Int, messageResId: Int, priority: UiMessage.Priority) =
        showMessageWithPriority(errorCode, messageResId, priority)

    override fun showMessageWithOptions(
        errorCode: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        allowCancel: Boolean
    ) = showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, allowCancel)

    /**
     * Cancels this view model's coroutines when it is cleared.
     */
    override fun onCleared() {
        cancel()
    }
}
