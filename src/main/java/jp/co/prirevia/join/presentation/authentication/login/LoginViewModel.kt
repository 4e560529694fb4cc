/*
 * Drives the regular login screen: it exposes the region list, the chosen region and the
 * LoginForm, then authenticates the entered credentials. It reports the outcome through
 * LoginEvents or an on-screen message. onRelease loads regions from RegionContext and selects the
 * context's region through selectRegion, which keeps selectedRegion and form.selectedRegion in
 * step. login reads the form, calls AuthenticationApplicationService in the background and turns
 * the result into an AuthenticatedAccount, a PendingAccount or a message. enableDebugRegions uses
 * DebugMenuTrigger's shared inserter to prepend extra regions, then selects the first one.
 */
package jp.co.prirevia.join.presentation.authentication.login

import androidx.lifecycle.MutableLiveData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.showErrorIfNeeded
import app.messages.showMessage
import app.messages.showMessageWithPriority
import livedata.CoroutineJob
import livedata.SingleLiveEvent

/**
 * ViewModel that prepares the authentication credentials for a regular login:
 * - Enter a valid region
 * - Enter a valid email and password
 */
class LoginViewModel(
    private val regionContext: RegionContext,
    val events: LoginEvents,
    private val authenticationService: AuthenticationApplicationService,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    val form = LoginForm()
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()

    override val messageFactory: UiMessageFactory get() = messageBuilder

    /**
     * Passed to runInBackground in login, so the authentication call is tied to this progress
     * indicator. enableDebugRegions passes null and uses form.isLoading instead.
     */
    val dispatcher = SimpleProgressIndicator()
    /**
     * A single job that every login call shares through launchSerialised.
     */
    private val job = CoroutineJob()

    val regions = MutableLiveData<List<Region>>()
    val selectedRegion = MutableLiveData<Region>()

    val toastMessage = SingleLiveEvent<String>()

    /**
     * Fills the list first, then routes the context's region through selectRegion so that the form
     * and its submit state match it.
     */
    public override fun onRelease() {
        regions.value = regionContext.regions
        selectRegion(regionContext.selectedRegion)
    }

    fun login() {
        // An invalid form, or a null email, password or region below, ends the call silently
        // without sending any request.
        if (!form.isFormValid()) {
            return
        }
        val email = form.usernameField.get()
        val password = form.passwordField.get()
        val region = form.selectedRegion

        if (email != null && password != null && region != null) {
            launchSerialised(job) {
                // Clears the field errors left from an earlier attempt before the new request
                // starts.
                form.usernameError.set(null)
                form.passwordError.set(null)

                val authenticationTask = runInBackground(dispatcher) {
                    authenticationService.authenticateUser(email, password, region)
                }

                // Success needs both the isSuccess flag and a non-null entry. A success flag with
                // a null value falls through to the error branch.
                authenticationTask.value.let { authenticationEntry ->
                    if (authenticationTask.isSuccess && authenticationEntry != null) {
                        // enterpriseLogin is false on this e-mail and password path. The session
                        // identifier, token and REST user id are taken directly from the service's
                        // entry.
                        val account = AuthenticatedAccount(
                            identifier = authenticationEntry.userIdentifier,
                            email = email,
                            userPassword = password,
                            enterpriseLogin = false,
                            joinRestApiSessionIdentifier = authenticationEntry.sessionIdentifier,
                            joinRestApiSessionToken = authenticationEntry.sessionToken,
                            joinRestApiUserId = authenticationEntry.joinRestApiUserId,
                            region = region
                        )
                        // LoginEvents delivers this account to LoginListener.onAuthenticated.
                        events.authenticated.value = account
                    } else {
                        val error = authenticationTask.error
                        // Known error codes get their own message, any other error goes to the generic handler.
                        when {
                            error?.errorCode == 33 -> {
                                showMessageWithOptions(11, R.string.join_account_locked, cancelable = false)
                            }
                            // Codes 8 and -16 show the same message with the same id, 1.
                            error?.errorCode == 8 -> {
                                showMessageWithOptions(1, R.string.incorrect_user_or_password, cancelable = false)
                            }
                            error!!.errorCode == -16 -> {
                                showMessageWithOptions(1, R.string.incorrect_user_or_password, cancelable = false)
                            }
                            error.errorCode == 24 -> {
                                // Only email, password and region are known here, so the other
                                // fields get empty strings and false. The event reaches
                                // LoginListener.onAccountPending.
                                events.pending.value = PendingAccount(email, password, "", "", "", false, region, "")
                            }
                            error.errorCode == 50 -> {
                                showMessageWithOptions(12, R.string.user_id_password_not_matching, cancelable = false)
                            }
                            else -> showErrorIfNeeded(error)
                        }
                    }
                }
            }
        }

    }

    /**
     * Every region change goes through here, so the LiveData, the form and its submit state stay
     * in step.
     */
    fun selectRegion(region: Region) {
        selectedRegion.value = region
        form.selectedRegion = region
        form.updateSubmitState()
    }

    fun enableDebugRegions() {
        launch {
            // The loading flag takes the place of a progress indicator here, because
            // runInBackground receives null.
            form.isLoading.set(true)
            val regionsTmp = runInBackground(null) {
                // Works on a copy, so regions.value itself stays unchanged until the size check
                // below.
                val updatedRegions = regions.value.orEmpty().toMutableList()

                // Each insert goes to index 0, so the final order is Dev01, Staging,
                // Pre-Production, followed by the existing regions.
                DebugMenuTrigger.regionInserter.insertIfAbsent(
                    region = Region(
                        regionCode = 108,
                        regionName = "Pre-Production",
                        joinRestApiBaseUrl = "https://rest-pre.chat.example",
                        xmppServerDomain = "talk-pre.chat.example",
                        xmppServerHost = "talk-pre.chat.example",
                        xmppServerPort = 5222,
                        xmppServerIsSslEnabled = true,
                        pushNotificationsPlatform = "FCM_SENDER_PLACEHOLDER"
                    ),
                    list = updatedRegions
                )

                DebugMenuTrigger.regionInserter.insertIfAbsent(
                    region = Region(
                        regionCode = 107,
                        regionName = "Staging",
                        joinRestApiBaseUrl = "https://rest-staging.chat.example",
                        xmppServerDomain = "talk-staging.chat.example",
                        xmppServerHost = "talk-staging.chat.example",
                        xmppServerPort = 5222,
                        xmppServerIsSslEnabled = true,
                        pushNotificationsPlatform = "FCM_SENDER_PLACEHOLDER"
                    ),
                    list = updatedRegions
                )

                DebugMenuTrigger.regionInserter.insertIfAbsent(
                    region = Region(
                        regionCode = 100,
                        regionName = "Dev01",
                        joinRestApiBaseUrl = "https://dev-rest.devhost.example",
                        xmppServerDomain = "dev-talk.devhost.example",
                        xmppServerHost = "dev-talk.devhost.example",
                        xmppServerPort = 5222,
                        xmppServerIsSslEnabled = true,
                        pushNotificationsPlatform = "FCM_SENDER_PLACEHOLDER"
                    ),
                    list = updatedRegions
                )

                updatedRegions
            }

            // The list can only grow, so a size change means at least one region was added.
            // Example: two existing regions with other names become five, so the list is replaced
            // and Dev01, now first, is selected. If all three names were already present, the
            // sizes match and nothing changes.
            if (regionsTmp.size != regions.value.orEmpty().size) {

                regions.value = regionsTmp

                val region = regionsTmp.first()
                selectRegion(region)
            }

            // The toast and the loading reset run whether or not any region was added.
            toastMessage.value = "Developer options enabled."
            form.isLoading.set(false)
        }
    }

    override fun showMessage(id: Int, messageResId: Int, priority: UiMessage.Priority) {
        showMessageWithPriority(id, messageResId, priority)
    }

    override fun showMessageWithOptions(
        id: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        cancelable: Boolean
    ) {
        // With six arguments, this call resolves to the imported showMessage extension, not to the
        // three-argument override above.
        showMessage(id, messageResId, iconResId, positiveButtonResId, negativeButtonResId, cancelable)
    }

    override fun onCleared() {
        // Cancels this view model's coroutine scope, which the launch in enableDebugRegions runs
        // in.
        cancel()
    }
}
