/*
 * Holds the screen state for one case, identified by caseId. The case entry is observed from the
 * repository, and each data emission also updates loading through a group lookup. Creating the
 * view model starts fetchCaseAndSettings, which fetches the case and then launches separate
 * lookups for settings and group role using the case's ownerGroupId. Paged events are re-queried
 * whenever the sort filter or the refresh timestamp changes. Reopen, close and protocol-update
 * actions report their outcome through replaceMessage.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location.LocationTracker
import app.messages.OneTimeUiEvent
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.ui.SharingConfig
import app.prileto.EvmeRiaViewModelUseCases

class EvmeRiaViewModel(
    val caseId: String,
    private val useCases: EvmeRiaViewModelUseCases,
    val caseLocationTracker: LocationTracker
) : ViewModel() {

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    /**
     * Holds the running fetch so fetchCaseAndSettings can ignore calls while one is still active.
     */
    private var fetchJob: Job? = null

    val caseState: StateFlow<CaseResult> =
        useCases.case.caseRepository.observeEntry(caseId)
            .map { result ->
                if (result.hasData()) {
                    // Each emission with data runs a suspend group lookup before it is mapped, and
                    // loading takes that lookup's boolean as its value.
                    mutableLoading.update { isMemberOfOwnerGroup(result.getSuccessData().ownerGroupId) }
                    CaseResult.Success(result.getSuccessData())
                } else {
                    // Any result without data is treated as Result.Error and its errorCode is
                    // kept.
                    CaseResult.Error((result as Result.Error).errorCode)
                }
            }
            .stateIn(
                scope = viewModelScope,
                initialValue = CaseResult.Empty,
                started = SharingConfig.sharingPolicy
            )

    // Outcome of the last case fetch
    private val mutableCaseState = MutableStateFlow<Outcome>(Outcome.Done)
    /**
     * Reads Done until a fetch fails, so a fresh instance reports Done before any fetch has
     * finished.
     */
    val caseStateFlow: StateFlow<Outcome> = mutableCaseState.asStateFlow()

    private val mutableSettingEnabled = MutableStateFlow(false)
    val settingEnabled = mutableSettingEnabled.asStateFlow()

    private val mutableIsAdmin = MutableStateFlow(false)
    val isAdmin = mutableIsAdmin.asStateFlow()

    // Pending one-time UI messages
    internal val mutableMessages = MutableStateFlow<List<OneTimeUiEvent>>(emptyList())
    val messages = mutableMessages.asStateFlow()

    private suspend fun isMemberOfOwnerGroup(ownerGroupId: String): Boolean {
        // Only the first emission is read. Because of the == false comparison, a null group
        // detail, or a null isInvitation, yields false.
        return useCases.getGroup.fetchGroupDetail(ownerGroupId).first()?.isInvitation == false
    }

    fun replaceMessage(message: OneTimeUiEvent) {
        // Drops any pending message with the same code, then appends the new one at the end. For
        // example, pending [1001, 5] with a new 1001 becomes [5, new 1001].
        mutableMessages.update { current -> current.filter { it.code != message.code } + message }
    }

    internal val mutableSortFilter = MutableStateFlow(EventSortFilter())
    val sortFilter = mutableSortFilter.asStateFlow()

    // Trigger-only flow to force refresh when needed
    val mutableLastRefreshed = MutableStateFlow(System.currentTimeMillis())

    /**
     * combine emits again when either flow changes. The timestamp value itself is ignored, so
     * assigning a new time to mutableLastRefreshed forces a re-query. flatMapLatest cancels the
     * previous paging flow. The type "allEvents" is sent as a null filter. cachedIn shares the
     * loaded pages across collectors within viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val lazyPagedCaseEvents = mutableSortFilter.combine(mutableLastRefreshed) { sort, _ ->
        sort
    }.flatMapLatest { sort ->
        useCases.getCaseEvents.observeEvents(
            caseId = caseId,
            filter = if (sort.type == "allEvents") null else sort.type,
            sortBy = sort.sortBy?.toString()
        )
    }.cachedIn(viewModelScope)

    private val mutableUpdating = MutableStateFlow(false)
    val isUpdating = mutableUpdating.asStateFlow()

    val locationState = caseLocationTracker.trackingState

    init {
        fetchCaseAndSettings()
    }

    fun fetchCaseAndSettings() {
        // A null job or a finished job lets a new fetch start.
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            val caseResult = useCases.fetchCase.getCase(caseId)
            if (caseResult.hasData()) {
                // A successful fetch resets the outcome to Done, which clears an earlier Error.
                mutableCaseState.update { Outcome.Done }

                // Settings in parallel (best effort)
                getCaseSettings((caseResult as Result.Success).data.ownerGroupId)

                // Group role (best effort)
                getGroupRole(ownerGroupId = (caseResult as Result.Success).data.ownerGroupId)
            } else {
                // The error code from getCase is exposed, and the settings and role lookups are
                // not started.
                mutableCaseState.update { Outcome.Error((caseResult as Result.Error).errorCode) }
            }
        }
    }

    private fun getCaseSettings(ownerGroupId: String) {
        viewModelScope.launch {
            try {
                // When the result has no data or an exception is thrown, settingEnabled keeps its
                // previous value.
                val settingsResult = useCases.fetchCaseSettings.fetchCase(ownerGroupId)
                if (settingsResult.hasData()) {
                    mutableSettingEnabled.value = (settingsResult as Result.Success).data.allowReopen
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun getGroupRole(ownerGroupId: String) {
        viewModelScope.launch {
            try {
                val membersResult = useCases.getGroupSettings.fetchGroupMembers(ownerGroupId)
                if (membersResult?.hasData() == true) {
                    // isAdmin is true only for the ADMIN role. A null result, or one without data,
                    // leaves the previous value unchanged.
                    mutableIsAdmin.value = (membersResult as Result.Success).data.role == GroupRole.ADMIN
                }
            } catch (e: Exception) {
                // best-effort; ignore
            }
        }
    }

    // --- Actions ---

    fun reopenCase() {
        viewModelScope.launch {
            val result = useCases.reopenCase.getCaseDetails(caseId)
            if (result.hasData()) {
                // Code 1001 marks a successful reopen; it carries no content.
                replaceMessage(OneTimeUiEvent(code = 1001, content = null))
            } else {
                replaceMessage(OneTimeUiEvent(code = (result as Result.Error).errorCode, content = null))
            }
        }
    }

    fun closeCase() {
        viewModelScope.launch {
            val result = useCases.closeCase.checkCaseExists(caseId)
            if (result.hasData()) {
                replaceMessage(OneTimeUiEvent(code = 1002, content = null))
                // Location tracking stops only after the close call succeeds.
                caseLocationTracker.stopTracking()
            } else {
                replaceMessage(OneTimeUiEvent(code = (result as Result.Error).errorCode, content = null))
            }
        }
    }

    fun updateMainProtocol(protocolId: String, protocolName: String) {
        // Set before launching, so observers see the update as in progress immediately. It is
        // cleared after either branch of the result.
        mutableUpdating.update { true }
        viewModelScope.launch {
            val result = useCases.updateMainProtocol.caseRepository.fetchEntry(
                caseId = caseId,
                id = protocolId)
            if (result.hasData()) {
                // The success message carries protocolName as its content, so the UI can show
                // which protocol was set.
                replaceMessage(
                    OneTimeUiEvent(
                        code = 1003,
                        content = protocolName
                    )
                )
            } else {
                replaceMessage(
                    OneTimeUiEvent(
                        code = (result as Result.Error).errorCode,
                        content = null
                    )
                )
            }
            mutableUpdating.update { false }
        }
    }

}
