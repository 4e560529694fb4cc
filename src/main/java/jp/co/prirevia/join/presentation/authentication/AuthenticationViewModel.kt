/*
 * Holds the state for the sign-in screens: which country's regions are loaded, the location lookup
 * that can change that country, and the two-step OAuth2 exchange for enterprise login. A country
 * code comes from the network, the device locale or a location lookup, and it reaches
 * updateCountryCode. That method fetches regions in a coroutine serialised on jobTracker and
 * stores them in regionData. It then reports the result through the navigation controller or the
 * event handler, or posts a retry message. UI feedback goes through the MessageHost overrides and
 * the two progress indicators.
 */
package jp.co.prirevia.join.presentation.authentication

import account.update.TelephonyInfoProvider
import app.authentication.ui.AuthenticationViewModelUseCases
import app.location2.LocationServiceClient
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.UseCaseCallbackHolder
import app.region.RegionHolder
import app.util3.NetworkMonitor
import androidx.lifecycle.viewModelScope
import livedata.CoroutineJob
import country.BasicCountryResolver
import emergency.EmergencyLocationTask
import emergency.UseCaseFactory
import enterprise.login.EnterpriseLoginBundle
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.enterprise.PreAuthenticatedAccount
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import result.Result2 as Result
import app.messages.postMessage
import app.messages.showErrorCode
import app.messages.showMessage
import app.messages.showMessageWithPriority

class AuthenticationViewModel(
    val navigationController: AuthenticationNavigationController,
    val eventHandler: AuthenticationEvents,
    val basicCountryDeterminer: TelephonyInfoProvider,
    val regionService: RegionHolder,
    val useCases: AuthenticationViewModelUseCases,
    val networkMonitor: NetworkMonitor,
    val useCaseFactory: UseCaseFactory,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    /**
     * Last country code passed to updateCountryCode; fetchRegionData reuses it and does nothing
     * while it is still null.
     */
    private var countryCode: String? = null

    /**
     * Set only after a fetch succeeds with at least one region, so failed requests never clear
     * earlier data; whether it is null decides where the next result is sent.
     */
    var regionData: Regions? = null

    // Whether region data was loaded for the current country code; if not, it is requested again even for the same code.
    private var regionDataLoaded = false

    var isFirstLaunch = true

    /**
     * Shown only while the location lookup in determineCountryWithLocation runs, separate from
     * loadingIndicator, which covers network requests.
     */
    val locationLoading = SimpleProgressIndicator()

    override val messageQueue = ChatSelectionListener()
    override val messageFactory: UiMessageFactory get() = messageBuilder
    val loadingIndicator = SimpleProgressIndicator()

    /**
     * Single-delivery events that carry an EnterpriseLoginBundle; sessionEvents fires once
     * getOauth2Token has built a pre-authenticated account.
     */
    val authProviderEvents = LiveEvent<EnterpriseLoginBundle>()
    val sessionEvents = LiveEvent<EnterpriseLoginBundle>()

    /**
     * Holds the running location task; its isRunning flag stops a second lookup from starting
     * while one is in progress.
     */
    private val locationDeterminer =
        UseCaseCallbackHolder<EmergencyLocationTask, EmergencyLocationTask.CountryCodeResult>()

    /**
     * Passed to launchSerialised so that region requests started by updateCountryCode and
     * fetchRegionData run one after another, not in parallel.
     */
    private val jobTracker = CoroutineJob()

    /**
     * Stops any pending location lookup first, then cancels the view model's own coroutine scope.
     */
    override fun onCleared() {
        locationDeterminer.cancel(true)
        cancel()
    }

    override fun onRelease() {
        // The network ISO code is upper-cased with Locale.US, so "jp" becomes "JP" whatever the
        // device locale is.
        val currentCountryCode =
            basicCountryDeterminer.telephonyClient.telephonyManager?.networkCountryIso?.uppercase(
                Locale.US
            ).let {
                if (it.isNullOrBlank()) {
                    // Fall back when the network gives no country.
                    BasicCountryResolver.resolve(basicCountryDeterminer.context)
                } else it
            }.let {
                // Last fallback: if both the network and BasicCountryResolver give null or blank,
                // the code "JP" is used.
                if (it.isNullOrBlank()) "JP" else it
            }

        updateCountryCode(currentCountryCode)
    }

    /**
     * Retries the region request for the stored country code when isLogoutEnabled is true; it uses
     * the same success and failure handling as updateCountryCode.
     */
    fun fetchRegionData(isLogoutEnabled: Boolean) {
        if (isLogoutEnabled) {
            countryCode?.let { countryCode ->
                val currentRegionData = regionData
                // regionData is captured before the coroutine starts, so the choice of target
                // below reflects the state when the request was made, not after it.
                launchSerialised(jobTracker) {
                    val result = runInBackground(loadingIndicator) {
                        regionService.regionService.getRegions(
                            countryCode
                        )
                    }

                    result.value?.let { newRegionData ->
                        if (result.isSuccess && newRegionData.regions.isNotEmpty()) {
                            regionDataLoaded = true
                            // When the response names no preferred region, the first listed region
                            // is chosen; the isNotEmpty check above makes first() safe.
                            val preferredRegion = newRegionData.preferredRegion
                                ?: newRegionData.regions.first()
                            val regionContext = RegionContext(
                                newRegionData, preferredRegion
                            )
                            // If no region data existed before the request, the result goes to
                            // navigationController.loginRegions with false; otherwise it is posted
                            // to eventHandler.regionEvents.
                            val showExitButton = currentRegionData == null
                            if (!showExitButton) {
                                eventHandler.regionEvents.post(regionContext)
                            } else {
                                navigationController.loginRegions.post(false, regionContext)
                            }
                            this@AuthenticationViewModel.regionData = newRegionData
                            // Returning here skips the failure path below; reaching the code after
                            // this block means either a null value, an unsuccessful result or an
                            // empty region list.
                            return@launchSerialised
                        }
                    }

                    // The request failed or returned no regions.
                    regionDataLoaded = false

                    val error = result.error
                    // Error code -2 selects the network-unavailable text; any other code, or no
                    // error object at all, selects the server-unavailable text.
                    val errorResource = if (error?.errorCode == -2) {
                        R.string.network_not_available_please_try_again
                    } else {
                        R.string.server_not_available_please_try_again
                    }
                    // With earlier data the dismiss button reads cancel; without any, it offers to
                    // exit the application, because the screen has no regions to fall back on.
                    val dismissText = if (currentRegionData != null) {
                        R.string.cancel
                    } else {
                        R.string.exit_application
                    }
                    // Type 3 message at HIGH priority with a try-again button; which action each
                    // button triggers is decided by whoever handles this message type.
                    val message = UiMessage(
                        3,
                        errorResource,
                        UiMessage.Priority.HIGH,
                        R.string.try_again, null,
                        dismissText, false, null, null
                    )
                    postMessage(message)
                }
            }
        } else {
            // With logout disabled no request is made; the navigation flag is cleared only when
            // nothing has been loaded yet.
            if (regionData == null) {
                // Region data has not been loaded yet.
                navigationController.setFlag(false)
            }
        }
    }

    /**
     * Looks up the country from the device location and applies it through updateCountryCode;
     * repeated calls are ignored while a lookup is running.
     */
    fun determineCountryWithLocation() {
        if (locationDeterminer.isRunning) return

        // The two durations are passed as milliseconds: 1 second becomes 1000 and 5 seconds
        // becomes 5000.
        val useCase = LocationServiceClient(
            useCaseFactory.context,
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS),
            TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS)
        ).let {
            EmergencyLocationTask(
                it,
                useCaseFactory.handler,
                useCaseFactory.context,
                useCaseFactory.backgroundService,
                useCaseFactory.errorProcessor
            )
        }

        // Callbacks in order: on start, on result, on error, on finish; the finish callback hides
        // locationLoading on both paths.
        locationDeterminer.execute(useCase, {
            locationLoading.show()
        }, {
            // Outcomes are checked in a fixed order: denied permission first, then a connection
            // result, then a settings result, and only then the country code; a null result does
            // nothing.
            if (it != null) {
                if (it.permissionDenied) {
                    eventHandler.secondaryClicks.post(Unit)
                } else if (it.connectionResult != null) {
                    eventHandler.connectionEvents.post(it.connectionResult)
                } else if (it.settingsResult != null) {
                    eventHandler.locationSettingsEvents.post(it.settingsResult)
                } else {
                    val requestCountryCode = it.countryCode
                    if (!requestCountryCode.isNullOrEmpty()) {
                        // region/country fetched
                        showMessage(
                            messageType = 4,
                            messageResId = R.string.location_data_applied
                        )

                        // Since this goes through updateCountryCode, a code equal to the current
                        // one causes no new request unless the last fetch failed.
                        updateCountryCode(requestCountryCode)
                    } else {
                        // failed to fetch country code
                        showMessage(
                            messageType = 5,
                            messageResId = R.string.location_not_available
                        )
                    }
                }
            }
        }, {
            showMessage(
                messageType = 5,
                messageResId = R.string.location_not_available
            )
        }, {
            locationLoading.hide()
        })
    }

    /**
     * Records the code and fetches regions only when it changed or the last fetch did not succeed;
     * for example, "JP" after a successful "JP" load does nothing, while "US" starts a request.
     */
    fun updateCountryCode(currentCountryCode: String) {
        val previousCode = countryCode
        countryCode = currentCountryCode

        if (currentCountryCode != previousCode || !regionDataLoaded) {
            // Captured before launching for the same reason as in fetchRegionData: it decides the
            // event target and the dismiss text.
            val currentRegionData = regionData
            launchSerialised(jobTracker) {
                val result = runInBackground(loadingIndicator) {
                    regionService.regionService.getRegions(
                        currentCountryCode
                    )
                }

                result.value?.let { newRegionData ->
                    if (result.isSuccess && newRegionData.regions.isNotEmpty()) {
                        regionDataLoaded = true
                        val preferredRegion = newRegionData.preferredRegion
                            ?: newRegionData.regions.first()
                        val regionContext = RegionContext(
                            newRegionData, preferredRegion
                        )
                        val showExitButton = currentRegionData == null
                        if (!showExitButton) {
                            eventHandler.regionEvents.post(regionContext)
                        } else {
                            navigationController.loginRegions.post(false, regionContext)
                        }
                        this@AuthenticationViewModel.regionData = newRegionData
                        return@launchSerialised
                    }
                }

                // The request failed or returned no regions.
                regionDataLoaded = false
                val error = result.error
                val errorResource = if (error?.errorCode == -2) {
                    R.string.network_not_available_please_try_again
                } else {
                    R.string.server_not_available_please_try_again
                }
                val dismissText = if (currentRegionData != null) {
                    R.string.cancel
                } else {
                    R.string.exit_application
                }
                val message = UiMessage(
                    3,
                    errorResource,
                    UiMessage.Priority.HIGH,
                    R.string.try_again, null,
                    dismissText, false, null, null
                )
                postMessage(message)
            }
        }
    }

    /**
     * Two steps: the authorisation code is exchanged for an ID token, then the ID token is
     * exchanged for a session at the provider's region.
     */
    fun getOauth2Token(
        oauthHostBaseUrl: String,
        clientId: String,
        code: String,
        authProvider: AuthProvider
    ) {
        viewModelScope.launch {
            loadingIndicator.show()
            val idTokenResult = useCases.getOauth2TokenUseCase.execute(
                oauthHostBaseUrl = oauthHostBaseUrl,
                clientId = clientId,
                code = code
            )
            if (idTokenResult is Result.Success) {
                val idToken = idTokenResult.data.idToken
                // The session lookup runs in its own coroutine, which shows and hides
                // loadingIndicator by itself.
                viewModelScope.launch {
                    loadingIndicator.show()

                    val sessionResult =
                        useCases.getSessionsByIdTokenUseCase.execute(
                            clientRegionInfo = authProvider.regionInfo,
                            idToken = idToken
                        )
                    if (sessionResult is Result.Success) {
                        val session = sessionResult.data
                        // The account is marked as enterprise login and carries the session
                        // identifier, token and API user id, plus the provider's region.
                        val preAuthAccount = PreAuthenticatedAccount(
                            identifier = session.userIdentifier,
                            email = "",
                            userPassword = "",
                            enterpriseLogin = true,
                            joinRestApiSessionIdentifier = session.identifier,
                            joinRestApiSessionToken = session.token,
                            joinRestApiUserId = session.apiUserId,
                            region = authProvider.regionInfo
                        )
                        // The cookie flags are reset on the copy, so cookies are removed after the
                        // session exchange and not before authorising again.
                        val newData = authProvider.copy(
                            removeCookiesBeforeOauth2Authorize = false,
                            removeCookiesAfterSessionsIdToken = true,
                            pendingAuthenticatedAccount = preAuthAccount
                        )
                        sessionEvents.post(
                            EnterpriseLoginBundle(newData)
                        )
                    } else if (sessionResult is Result.Error) {
                        // Error codes -16 and 54 both show the non-cancelable invalid-session
                        // message of type 16; any other code goes to showErrorCode.
                        when (sessionResult.errorCode) {
                            -16,
                            54
                            -> {
                                showMessageWithOptions(messageType = 16,
                                    messageResId = R.string.auth_session_invalid,
                                    cancelable = false)
                            }
                            else -> showErrorCode(sessionResult.errorCode)
                        }
                    }
                    loadingIndicator.hide()
                }
            } else if (idTokenResult is Result.Error) {
                // Error code 53 shows the non-cancelable code-not-found message of type 15; any
                // other code goes to showErrorCode.
                when (idTokenResult.errorCode) {
                    53 -> {
                        showMessageWithOptions(messageType = 15,
                            messageResId = R.string.code_not_exist_please_try_again,
                            cancelable = false)
                    }
                    else -> showErrorCode(idTokenResult.errorCode)
                }
            }

            loadingIndicator.hide()
        }
    }

    /**
     * Uses the same text as error code 53 in getOauth2Token, but with message type 14, so handlers
     * can tell the two cases apart.
     */
    fun onAuthenticationError() {
        showMessageWithOptions(messageType = 14,
            messageResId = R.string.code_not_exist_please_try_again,
            cancelable = false)
    }

    /**
     * Both overrides implement MessageHost by passing their arguments on unchanged to the
     * app.messages helpers.
     */
    override fun showMessage(messageType: Int, messageResId: Int, priority: UiMessage.Priority) {
        showMessageWithPriority(messageType, messageResId, priority)
    }

    override fun showMessageWithOptions(
        messageType: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        cancelable: Boolean
    ) {
        showMessage(messageType, messageResId, iconResId, positiveButtonResId, negativeButtonResId, cancelable)
    }
}
