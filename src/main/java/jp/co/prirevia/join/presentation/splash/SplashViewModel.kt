package jp.co.prirevia.join.presentation.splash

import androidx.lifecycle.viewModelScope
import account.AccountRegistry
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.bootstrap.DisplayInfoProvider
import app.domain.provider.UserSessionHolder
import kotlinx.coroutines.launch
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureModel
import app.inject.emgcase.DebugLog
import logging.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class SplashViewModel(
    private val accountManager: AccountRegistry,
    private val playServicesClient: DisplayInfoProvider,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val logger: Logger,
    private val restApiClient: JoinRestPrivateApiClient,
    private val fetchLocalUserUseCase: UserSessionHolder,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    /**
     * SplashActivity's pre-draw listener holds each frame while this is false.
     */
    var isReady: Boolean = false
        private set

    override val messageFactory: UiMessageFactory get() = messageBuilder
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()
    val loadCompletedEvent = LiveEvent<Unit>()
    val loginRequiredEvent = LiveEvent<Unit>()
    val finishEvent = LiveEvent<Unit>()
    val updateRequiredEvent = LiveEvent<Unit>()
    val availabilityErrorEvent = LiveEvent<Int>()

    /**
     * Checks run in order: Play services, then a required update, then the data load. A failing
     * check raises its event and stops the chain.
     */
    override fun onRelease() {
        // Validate Google Play services Installation.
        if (playServicesClient.availability.statusCode != ConnectionResult.SUCCESS) {
            val availability = playServicesClient.availability
            // Check whether the user can resolve the availability error.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(availability.statusCode)) {
                availabilityErrorEvent.call(availability.statusCode)
            } else {
                // The error cannot be resolved by the user on this device.
                logger.error(
                    DebugLog.tag(), "This device is not supported."
                )
                finishEvent.call(null)
            }
        } else {
            if (applicationUpdateManager.isUpdateRequired()) {
                // Loading resumes only when the activity calls loadData after the update step.
                updateRequiredEvent.call(null)
            } else {
                loadData()
            }
        }
    }

    fun loadData() {
        // Without an active account no network call is made. The login screen is requested and the
        // splash closes.
        if (accountManager.findActiveAccount() == null) {
            loginRequiredEvent.call(null)
            finishEvent.call(null)
            return
        }
        viewModelScope.launch {
            restApiClient.getSessions().apply {
                if (isSuccess()) {
                    // The local user is loaded before the completion events fire.
                    fetchLocalUserUseCase.userRepository.loadUser()
                    loadCompletedEvent.call(null)
                    finishEvent.call(null)
                }
                error?.let { error ->
                    this@SplashViewModel.showErrorIfNeeded(error.toFailureModel(null))
                    // For UNAUTHORISED errors only the error is shown and the splash stays open.
                    // Any other error still moves on to the next screen.
                    if (error.category != ApiError.Category.UNAUTHORISED) {
                        loadCompletedEvent.call(null)
                        finishEvent.call(null)
                    }
                }
            }
        }
    }
}
