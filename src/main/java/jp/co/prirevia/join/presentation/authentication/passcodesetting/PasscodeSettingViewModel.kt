/*
 * Drives the passcode-setting screen: savePasscode checks the form, then creates an account from
 * the already authenticated credentials plus the new passcode. On success it opens a user session
 * for the created account before firing completionEvent. Both background steps run through
 * runInBackground with the shared ioRunner, and a failure at either step shows the same
 * non-cancelable account-creation error. The message host overrides send UI messages to the
 * app.messages helpers, using uiMessages as the queue and the injected factory.
 */
package jp.co.prirevia.join.presentation.authentication.passcodesetting

import account.services.AccountServices
import account.services.CreateAccountCommand
import account.services.createAccount
import app.messages.showMessage
import app.messages.showMessageWithPriority
import jp.co.prirevia.join.presentation.model.UiMessage
import app.account.AccountSession
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import livedata.CoroutineJob
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import result.Result2
import result.hasData

class PasscodeSettingViewModel(
    private val account: AuthenticatedAccount,
    private val accountService: AccountServices,
    private val userSessionService: UserSessionApplicationService,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    @JvmField val form = PasscodeSettingForm()
    val completionEvent = LiveEvent<Unit>()

    private val uiMessages = ChatSelectionListener()
    val ioRunner = SimpleProgressIndicator()

    override val messageQueue: ChatSelectionListener
        get() = uiMessages

    private val coroutineScope = CoroutineJob()

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    fun savePasscode() {
        // Both checks are recomputed here rather than read from form.valid, so a save is ignored
        // unless both currently pass.
        if (form.validatePasscodeFormat() == null &&
            form.validateConfirmation() == null) {

            val passcode = form.passcode.get()

            when {
                // ObservableField.get is nullable in type, so a null passcode ends the call
                // without launching any work.
                passcode == null -> return
                else -> {
                    launchSerialised(coroutineScope) {
                        // The field errors are cleared before the account request starts, so stale
                        // messages do not stay on screen while it runs.
                        form.passcodeError.set(null)
                        form.confirmationError.set(null)

                        val result = runInBackground(ioRunner) {
                            with (account) {
                                accountService.createAccount(CreateAccountCommand(identifier,
                                    email,
                                    userPassword,
                                    enterpriseLogin,
                                    passcode,
                                    joinRestApiSessionIdentifier,
                                    joinRestApiSessionToken,
                                    joinRestApiUserId, region
                                ))
                            }
                        }

                        when {
                            result.hasData -> {
                                // The cast relies on hasData being true, and the returned
                                // session's account name becomes the key for the user session
                                // created in openUserSession.
                                openUserSession((result as Result2.Success).data)
                            }

                            else -> showMessageWithOptions(10, R.string.application_user_account_creation_failed, cancelable = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs as the second step after account creation, and only a successful session creation emits
     * completionEvent, so the screen moves on only when both steps succeed.
     */
    private suspend fun openUserSession(joinAccount: AccountSession) {
        val result = runInBackground(ioRunner) {
            val accountName = joinAccount.account.name
            userSessionService.createUserSession(accountName)
        }

        when {
            result.isSuccess -> completionEvent.setValue(Unit)
            else -> showMessageWithOptions(10, R.string.application_user_account_creation_failed, cancelable = false)
        }
    }

    override fun showMessage(errorCode: Int, messageResId: Int, priority: UiMessage.Priority) =
        showMessageWithPriority(errorCode, messageResId, priority)

    override fun showMessageWithOptions(
        errorCode: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        cancelable: Boolean
    ) = showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, cancelable)
}
