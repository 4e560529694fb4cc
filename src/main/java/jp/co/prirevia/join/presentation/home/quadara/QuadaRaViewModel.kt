/*
 * Supplies the case screens with three streams: open cases as a Loading, Empty or Ready state,
 * closed cases as cached paging data, and the result of a manual open-case refresh. Each case list
 * re-queries when its filter flow emits, and flatMapLatest drops the earlier query. Close and
 * reopen report through replaceUiEvent and call markClosedCasesRefreshed on success, while
 * refreshOpenCases writes only to caseListState.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.OneTimeUiEvent
import result.Result2
import result.hasData
import app.ui.SharingConfig
import app.quadara.QuadaRaViewModelUseCases

/**
 * ViewModel for the Clinical Cases section.
 * Open cases follow keywordFilter and closed cases follow closedCases,
 * both inherited from CaseListViewModel.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class QuadaRaViewModel(private val useCases: QuadaRaViewModelUseCases) :
    CaseListViewModel(useCases.getTenants) {


    /**
     * Starts Idle and changes only in refreshOpenCases; nothing here resets it to Idle.
     */
    private val caseListState: MutableStateFlow<OpenCaseRefreshState> =
        MutableStateFlow(OpenCaseRefreshState.Idle)
    val readOnlyState: StateFlow<OpenCaseRefreshState> = caseListState.asStateFlow()


    /** Open cases, re-queried whenever keywordFilter changes */
    val openCases: StateFlow<EvmeRiaState> = openCasesFilter
        .flatMapLatest { filter ->
            with(useCases.getOpenCases) {
                // A filter counts only if a text field is non-blank or gender is set, so a filter
                // with search "" and all else null loads every open case.
                val hasFilter = filter != null && (
                        !filter.search.isNullOrBlank() ||
                        !filter.tenantId.isNullOrBlank() ||
                        !filter.protocolId.isNullOrBlank() ||
                        filter.gender != null ||
                        !filter.startDate.isNullOrBlank() ||
                        !filter.endDate.isNullOrBlank()
                    )
                // The !! cannot fail because hasFilter is true only for a non-null filter.
                val flow = if (hasFilter) filteredOpenCases(filter!!) else allOpenCases()
                // flowOn moves only the query onto defaultDispatcher, and the map runs where the
                // state is collected, which starts as Loading until the first list arrives.
                flow.flowOn(defaultDispatcher)
                    .map { cases ->
                        if (cases.isEmpty()) EvmeRiaState.Empty
                        else EvmeRiaState.Ready(cases)
                    }
            }
        }
        .stateIn(viewModelScope, SharingConfig.sharingPolicy, EvmeRiaState.Loading)

    /**
     * Every field is passed as is, even null or blank, leaving the repository to decide what null
     * means; cachedIn keeps loaded pages within viewModelScope.
     */
    val pagedCases = closedCasesFilter.flatMapLatest { filter ->
        useCases.getClosedCases.caseRepository.observeFiltered(
            filter?.search,
            filter?.tenantId,
            filter?.protocolId,
            filter?.gender?.value,
            filter?.startDate,
            filter?.endDate
        )
    }.cachedIn(viewModelScope)


    /**
     * Closes a case. On success emits OneTimeUiEvent 1001 and marks the closed cases
     * for refresh; on failure emits the error code.
     */
    fun closeCase(caseId: String) {
        viewModelScope.launch {
            // Success is judged only by hasData on the checkCaseExists result.
            val result = useCases.closeCase.checkCaseExists(caseId)
            if (result.hasData()) {
                replaceUiEvent(OneTimeUiEvent(1001, null))
                markClosedCasesRefreshed()
            } else {
                // Any result without data is cast to Result2.Error, and its errorCode becomes the
                // event code.
                replaceUiEvent(OneTimeUiEvent((result as Result2.Error).errorCode, null))
            }
        }
    }

    /**
     * Reopens a case. On success emits OneTimeUiEvent 1000 and marks the closed cases
     * for refresh; on failure emits the error code.
     */
    fun reopenCase(caseId: String) {
        viewModelScope.launch {
            val result = useCases.reopenCase.getCaseDetails(caseId)
            if (result.hasData()) {
                replaceUiEvent(OneTimeUiEvent(1000, null))
                markClosedCasesRefreshed()
            } else {
                replaceUiEvent(OneTimeUiEvent((result as Result2.Error).errorCode, null))
            }
        }
    }

    /**
     * The data from getCases is not used here, only whether it succeeded.
     */
    fun refreshOpenCases() {
        viewModelScope.launch {
            val result = useCases.refreshOpenCases.getCases()
            if (result.hasData()) {
                caseListState.update { OpenCaseRefreshState.Refreshed }
            } else {
                caseListState.update { OpenCaseRefreshState.Error((result as Result2.Error).errorCode) }
            }
        }
    }

}
