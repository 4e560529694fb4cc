/*
 * Runs the startup sequence and reports each outcome through one-shot events that SplashActivity
 * observes. It first compares a status value from the display info provider with
 * ConnectionResult.SUCCESS, then checks whether an update is required, and only then loads the
 * account session. loadData is public because the activity calls it again after the update flow.
 * Errors from the session request are reported through the message queue before the activity
 * decides where to go next.
 */
package jp.co.prirevia.join.presentation.splash

import androidx.lifecycle.viewModelScope
import account.AccountRegistry
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.showErrorIfNeeded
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

class SplashViewModel internal constructor(
    private val accountManager: AccountRegistry,
    private val playServicesClient: DisplayInfoProvider,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val logger: Logger,
    private val restApiClient: JoinRestPrivateApiClient,
    private val fetchLocalUserUseCase: UserSessionHolder,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    /**
     * SplashActivity's pre-draw listener reads this flag, and frames are held back while it stays
     * false.
     */
    var isReady: Boolean = false

    override val messageFactory: UiMessageFactory get() = messageBuilder
    /**
     * The activity observes this queue through SplashUiMessageListener to show UI messages.
     */
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()
    val loadCompletedEvent = LiveEvent<Unit>()
    val loginRequiredEvent = LiveEvent<Unit>()
    val finishEvent = LiveEvent<Unit>()
    val updateRequiredEvent = LiveEvent<Unit>()
    val availabilityErrorEvent = LiveEvent<Int>()

    override fun onRelease() {
        // Validate Google Play services Installation.
        if (playServicesClient.displayInfo.density != ConnectionResult.SUCCESS) {
            val availability = playServicesClient.displayInfo
            // Check whether the user can resolve the availability error.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(availability.density)) {
                availabilityErrorEvent.post(availability.density)
            } else {
                // The error cannot be resolved by the user on this device.
                logger.error(
                    DebugLog.tag(), "This device is not supported."
                )
                // For an unresolvable error, the splash closes and nothing is loaded.
                finishEvent.post(Unit)
            }
        } else {
            if (applicationUpdateManager.isUpdateRequired()) {
                // Loading then waits for the activity's onUpdateCheckCompleted or onMarketNotFound
                // callback.
                updateRequiredEvent.post(Unit)
            } else {
                loadData()
            }
        }
    }

    fun loadData() {
        // Without an active account, no request is made: the login event is posted and the splash
        // finishes.
        if (accountManager.findActiveAccount() == null) {
            loginRequiredEvent.post(Unit)
            finishEvent.post(Unit)
            return
        }
        // Because the request runs in viewModelScope, it is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            restApiClient.getSessions().apply {
                if (isSuccess()) {
                    // The user is fetched before the completion events are posted.
                    fetchLocalUserUseCase.userRepository.fetchMe()
                    loadCompletedEvent.post(Unit)
                    finishEvent.post(Unit)
                }
                // The error is checked separately from isSuccess, so a result reporting both would
                // post the completion events twice.
                error?.let { error ->
                    this@SplashViewModel.showErrorIfNeeded(error.toFailureModel(null))
                    // For example, an UNAUTHORISED error shows its message but posts neither
                    // event, so the splash stays open. Any other category still moves on to the
                    // requested screen and finishes.
                    if (error.category != ApiError.Category.UNAUTHORISED) {
                        loadCompletedEvent.post(Unit)
                        finishEvent.post(Unit)
                    }
                }
            }
        }
    }
}
