/*
 * Drives a group's case screen: open cases come from a one-shot filtered fetch mapped to a
 * loading, empty, ready or error state, while closed cases come as a paged flow, and each is
 * re-run whenever its filter from CaseListViewModel changes. A settings fetch at construction sets
 * whether reopening is enabled. Closing or reopening a case posts a one-time UI event carrying
 * either a fixed code or the error's code; success also marks both lists refreshed.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import group.quadara.di.GroupQuadaRaViewModelUseCases
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import jp.co.prirevia.join.presentation.group.info.CaseAction
import jp.co.prirevia.join.presentation.home.quadara.CaseListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.messages.OneTimeUiEvent
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.ui.SharingConfig

class GroupQuadaRaViewModel(
    val groupId: String,
    val caseAction: CaseAction,
    private val useCases: GroupQuadaRaViewModelUseCases,
) : CaseListViewModel(useCases.getTenants) {
    /**
     * mapLatest cancels a fetch still running when a new filter arrives, so only the newest
     * query's result reaches the state. A null filter passes null for every filter argument except
     * groupId. stateIn shows Loading until the first result.
     */
    val screenState = openCasesFilter.mapLatest { query ->
        val result = useCases.fetchOpenGroupCases.caseRepository.fetchFiltered(
            groupId,
            query?.search,
            query?.tenantId,
            query?.protocolId,
            query?.gender?.value,
            query?.startDate,
            query?.endDate,
        )

        if (result.hasData) {
            val cases = result.getSuccessData()
            // Keep only the cases owned by this group
            val data = if (caseAction in listOf(
                    CaseAction.TRANSFER,
                    CaseAction.SHARE,
                    CaseAction.ADD_PROTOCOL,
                )
            ) {
                // Applies only for TRANSFER, SHARE and ADD_PROTOCOL, and other actions show every
                // returned case. Example: with groupId "g1", cases owned by "g1" and "g2" leave
                // only the "g1" case.
                cases.filter { it.ownerGroupId == groupId }
            } else {
                cases
            }
            // A list emptied by the owner filter also becomes Empty, even when the fetch itself
            // returned cases.
            if (data.isEmpty()) {
                EvmeRiaState.Empty
            } else {
                EvmeRiaState.Ready(data)
            }
        } else {
            val error = result as Result.Error

            EvmeRiaState.Error(error.errorCode)
        }
    }.stateIn(viewModelScope, SharingConfig.sharingPolicy, EvmeRiaState.Loading)

    /**
     * transformLatest drops the previous paged flow when the filter changes. cachedIn keeps loaded
     * pages in viewModelScope so that collectors share them.
     */
    val cases = closedCasesFilter.transformLatest { query ->
        emitAll(
            useCases.getClosedGroupCases.caseRepository.observePaged(
                groupId,
                query?.search,
                query?.tenantId,
                query?.protocolId,
                query?.gender?.value,
                query?.startDate,
                query?.endDate,
            )
        )
    }.cachedIn(viewModelScope)

    /**
     * Starts false and stays false if the settings fetch returns no data.
     */
    private val settingEnabledState = MutableStateFlow(false)

    val settingEnabled = settingEnabledState.asStateFlow()

    /**
     * Evaluated once at construction for groupId and not tied to either filter.
     */
    val caseHistory = useCases.getGroup.fetchGroupDetail(groupId)

    init {
        viewModelScope.launch {
            val result = useCases.fetchCaseSettings.fetchCase(groupId)
            if (result.hasData) {
                settingEnabledState.value = result.getSuccessData().allowReopen
            }
        }
    }

    fun closeCase(caseId: String) {
        viewModelScope.launch {
            val result = useCases.closeCase.checkCaseExists(caseId)
            if (result.hasData) {
                replaceUiEvent(OneTimeUiEvent(1001, null))
                // Both lists are marked refreshed only on success. On failure, only the error
                // event is posted.
                markOpenCasesRefreshed()
                markClosedCasesRefreshed()
            } else {
                val error = result as Result.Error

                replaceUiEvent(OneTimeUiEvent(error.errorCode, null))
            }
        }
    }

    fun reopenCase(caseId: String) {
        viewModelScope.launch {
            val result = useCases.reopenCase.getCaseDetails(caseId)
            if (result.hasData) {
                replaceUiEvent(OneTimeUiEvent(1000, null))
                markOpenCasesRefreshed()
                markClosedCasesRefreshed()
            } else {
                val error = result as Result.Error

                replaceUiEvent(OneTimeUiEvent(error.errorCode, null))
            }
        }
    }
}
