/*
 * Backs the profile screen by exposing the signed-in user's profile, settings and region as
 * observable fields for data binding. Avatar, name and position edits run as coroutines on
 * viewModelScope and report failures through showErrorCode. Navigation is handed to the screen by
 * posting to ProfileEvents. The support user and the enterprise flag load once from init. Logout
 * tears down state in the background and posts logoutEvent only afterwards.
 */
package jp.co.prirevia.join.presentation.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import account.services.AccountServices
import account.update.ScreenLockProvider
import account.update.TelephonyClient
import app.bootstrap.StringResourceProvider
import app.messages.ChatSelectionListener
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.showErrorCode
import app.presentation.ProfileViewModelUseCases
import app.region.RegionHolder
import app.settings2.SettingsStore
import app.ui.SharingConfig
import app.util3.NetworkMonitor
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import jp.co.prirevia.join.presentation.model.MediaSource
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import user.LocalUser
import java.io.File

/**
 * screenLockManager and resourceManager are read only during construction and are not kept as
 * properties.
 */
class ProfileViewModel(
    val eventHandler: ProfileEvents,
    private val userSessionService: UserSessionApplicationService,
    private val accountService: AccountServices,
    private val regionService: RegionHolder,
    val telephonyClient: TelephonyClient,
    val preferencesManager: SettingsStore,
    screenLockManager: ScreenLockProvider,
    val networkMonitor: NetworkMonitor,
    private val useCases: ProfileViewModelUseCases,
    private val messageBuilder: UiMessageFactory,
    resourceManager: StringResourceProvider,
    private val callApplicationService: CallApplicationService,
) : ScopedViewModel(), MessageHost {

    /**
     * Set after any avatar upload or deletion finishes, even when it failed; sendMediaSources
     * posts the media choices only once this is true.
     */
    var avatarChanged = false

    /**
     * Set once a name update finishes, whatever its result.
     */
    var nameChanged = false

    var profile: LocalUser? = null

    val title = ObservableField<String>()

    val loading = ObservableBoolean(false)

    val supportChatEnabled = ObservableBoolean(false)

    val position = ObservableField("")

    val name = ObservableField("")

    val avatarUrl = ObservableField("")

    val country = ObservableField("")

    val email = ObservableField("")

    val phoneNumber = ObservableField("")

    val department = ObservableField("")

    /**
     * Read once from the current main tenant at construction, empty when none is loaded yet, and
     * not refreshed later by this class.
     */
    val tenantName = ObservableField(useCases.getMainTenantUseCase.mainTenant.value?.tenantName ?: "")

    val regionName = ObservableField("")

    val displayName = ObservableField("")

    val screenLockState = screenLockManager.sessionExpiry

    /** Whether the position may be edited here: an organization (SSO) account's profile comes from the organization. */
    val positionEditable: Boolean get() = profile?.enterpriseLogin != true

    /**
     * Both HD flags start from the stored preferences; this class does not write changes to them
     * back.
     */
    val uploadHdPhotos = ObservableBoolean(preferencesManager.getUploadHDPhotos())

    val uploadHdVideos = ObservableBoolean(preferencesManager.getUploadHDVideos())

    /**
     * Computed once at construction: true when the screen lock is not currently locked.
     */
    val screenLockDisabled = !screenLockManager.getScreenLock().locked

    /**
     * Holds the latest emission of the local user flow, starting as null until the first value
     * arrives, shared according to SharingConfig.sharingPolicy.
     */
    val callStatus = useCases
        .loadLocalUserAsFlow
        .localUserFlow()
        .stateIn(viewModelScope, SharingConfig.sharingPolicy, null)

    override val messageQueue = ChatSelectionListener()

    private val mediaSources = listOf(MediaSource.SELECT_IMAGE, MediaSource.TAKE_PHOTO)

    /**
     * fetchRegionName indexes this array by region code, so its order must follow the codes.
     */
    val regionNames: Array<String> = resourceManager.context.resources.getStringArray(R.array.regions)

    /**
     * Read once and may be null; in that case, saving the fallback region and deleting the server
     * session at logout are skipped.
     */
    val accountSession = userSessionService.userSessionEnforcer.currentSession

    init {
        // Both steps run in order in one coroutine, so supportChatEnabled is set only after the
        // support user fetch returns.
        viewModelScope.launch {
            fetchSupportChat()
            supportChatEnabled.set(useCases.isEnterpriseLoginUseCase.isEnterpriseLogin())
        }
    }

    private suspend fun fetchSupportChat() {
        val supportChatResult = useCases.getSupportUser.fetchSupportUser()
        if (supportChatResult.hasData()) {
            // Prefers chatId, then chatJid, then an empty string; a result without data leaves
            // displayName unchanged.
            displayName.set(supportChatResult.getSuccessData()?.chatId ?: supportChatResult.getSuccessData()?.chatJid ?: "")
        }
    }


    override val messageFactory get() = messageBuilder

    fun changeAvatar(file: File) {
        viewModelScope.launch {
            val updateAvatarResult = useCases.uploadAvatar.upload(file)
            if (!updateAvatarResult.hasData()) {
                showErrorCode(errorCode = (updateAvatarResult as Result.Error).errorCode)
            }
            // Cleared whether or not the upload succeeded, and the uploaded file is deleted
            // afterwards in both cases.
            loading.set(false)
            avatarChanged = true
            file.delete()
        }
    }

    fun changeName(newUserName: String) {
        viewModelScope.launch {
            // Unlike the avatar changes, this does not touch loading.
            val updateNameResult = useCases.updateLocalUserName(newUserName)
            if (updateNameResult is Result.Error) {
                showErrorCode(errorCode = updateNameResult.errorCode)
            }
            nameChanged = true
        }
    }

    fun changePosition(newPosition: String?) {
        viewModelScope.launch {
            val updatePositionResult = useCases.updateUserPosition(newPosition)
            if (updatePositionResult is Result.Error) {
                showErrorCode(errorCode = updatePositionResult.errorCode)
            }
        }
    }

    fun deleteAvatar() {
        viewModelScope.launch {
            val deleteAvatarResult = useCases.deleteUserAvatar.deleteAvatar()
            if (!deleteAvatarResult.hasData()) {
                showErrorCode(errorCode = (deleteAvatarResult as Result.Error).errorCode)
            }
            // Cleared and flagged the same way as after an upload, success or not.
            loading.set(false)
            avatarChanged = true
        }
    }

    fun fetchRegionName(
        countryCode: String?,
        regionCode: Int?,
    ) {
        // Copied into a var so the fallback below can replace a missing code.
        var selectedRegionCode = regionCode
        viewModelScope.launch {
            // Regions load off the main thread; when no value comes back the coroutine ends and
            // regionName stays unchanged.
            val regions = runInBackground(null) {
                regionService.regionService.getRegions(countryCode)
            }.value ?: return@launch

            // Without a stored region, fall back to the preferred one and remember it for the account
            if (selectedRegionCode == null && countryCode != null) {
                selectedRegionCode = regions.preferredRegion?.regionCode
                selectedRegionCode?.let { newRegionCode ->
                    accountSession?.apply {
                        accountManager.setUserData(account, "region", newRegionCode.toString())
                    }
                }
            }
            // Example: if the found region's regionCode is 3, regionNames[3] is shown when the
            // array has at least four entries, otherwise the region's own regionName; a code with
            // no matching region leaves regionName unchanged.
            selectedRegionCode?.let { code ->
                val regionId = regions.getRegionByCode(code) ?: return@let
                regionName.set(regionNames.getOrNull(regionId.regionCode) ?: regionId.regionName)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            runInBackground(null) {
                // An active call is ended first: left if ongoing, rejected if incoming, cancelled
                // if still calling; with no call status nothing is done.
                callApplicationService.callStatus.value?.let {
                    when {
                        it.isOngoingCall() -> callApplicationService.leaveCall()
                        it.isIncomingCall() -> callApplicationService.rejectCall()
                        it.isCalling() -> callApplicationService.cancelCall()
                    }
                }
                // After that, the server session, the pending account, the local database, the
                // preferences, the tenants and the case cache are cleared in this order.
                accountSession?.sessionId?.let {
                    userSessionService.restApiClient.deleteSession(it)
                }
                accountSession?.account?.name?.let(accountService::removePendingAccount)
                userSessionService.removeUserDatabase()
                preferencesManager.clearAll()
                useCases.clearTenantsUseCase()
                useCases.clearCaseRelatedCacheUseCase()
            }
            // Posted only after the background block returns, so the screen reacts once clearing
            // has finished.
            eventHandler.logoutEvent.post(Unit)
        }
    }

    /** The QR code read for the profile (BarcodeReaderActivity) names a DICOM study to view; no code, nothing to open. */
    fun processFromQRCode(path: String?) {
        if (path != null) eventHandler.dicomViewerEvent.post(path)
    }

    /** The phone item opens the QR code reader. */
    fun onPhoneItemClick() = eventHandler.barcodeReaderEvent.post(Unit)

    fun sendMediaSources() {
        // Nothing is posted until an avatar change has finished in this view model.
        if (avatarChanged) eventHandler.avatarSourcesEvent.post(mediaSources)
    }

    override fun onRelease() {

    }

}
