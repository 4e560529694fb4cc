/*
 * Holds shared case-list state for a subclass: the selected tab, tenants, the search keyword and
 * filter, and queued one-time UI events. The keyword and filter merge into one filter. Each of the
 * open and closed filter flows re-emits that merged filter when its refresh timestamp changes. So
 * markOpenCasesRefreshed or markClosedCasesRefreshed makes collectors reload even when the
 * criteria are unchanged.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.lifecycle.ViewModel
import app.cases2.CaseFilter
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseModeTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent
import tenant.TenantListObserver

abstract class CaseListViewModel(
    getTenantsUseCase: TenantListObserver,
) : ViewModel() {
    val selectedTab: MutableStateFlow<CaseModeTab> = MutableStateFlow(CaseModeTab.OPEN)
    val selectedTabFlow = selectedTab.asStateFlow()

    val tenants = getTenantsUseCase.observeTenants()

    val keyword: MutableStateFlow<String> = MutableStateFlow("")
    val filterState: MutableStateFlow<CaseFilter> = MutableStateFlow(CaseFilter())
    val filterStateFlow = filterState.asStateFlow()
    /**
     * A blank or whitespace-only keyword clears the search. For example, "  " yields search =
     * null, while "abc" yields "abc".
     */
    val caseFilterWithKeyword = combine(keyword, filterState) { s, f -> f.copy(search = s.ifBlank { null }) }

    private val openCasesRefreshTime: MutableStateFlow<Long> = MutableStateFlow(System.currentTimeMillis())
    private val closedCasesRefreshTime: MutableStateFlow<Long> = MutableStateFlow(System.currentTimeMillis())
    /**
     * The timestamp value itself is ignored; it only triggers a fresh emission of the current
     * filter.
     */
    val openCasesFilter: Flow<CaseFilter> = combine(openCasesRefreshTime, caseFilterWithKeyword) { _, filter -> filter }
    val closedCasesFilter: Flow<CaseFilter> = combine(closedCasesRefreshTime, caseFilterWithKeyword) { _, filter -> filter }

    private val pendingUiEvents = MutableStateFlow(emptyList<OneTimeUiEvent>())
    val uiEvents = pendingUiEvents.asStateFlow()

    /**
     * Drops the pending events with the same code and appends [oneTimeUiEvent]
     */
    fun replaceUiEvent(oneTimeUiEvent: OneTimeUiEvent) {
        pendingUiEvents.update { list ->
            list
                .filter { it.code != oneTimeUiEvent.code }
                .plus(oneTimeUiEvent)
        }
    }

    fun dismissUiEvent(code: Int) {
        // Removes every pending event with this code; an unknown code leaves the list unchanged.
        pendingUiEvents.update { list ->
            list.filter { it.code != code }
        }
    }

    fun markOpenCasesRefreshed() {
        // A call within the same millisecond as the previous one stores an equal value, which the
        // StateFlow does not re-emit.
        openCasesRefreshTime.update { System.currentTimeMillis() }
    }
    fun markClosedCasesRefreshed() {
        closedCasesRefreshTime.update { System.currentTimeMillis() }
    }

    fun selectTab(tab: CaseModeTab) {
        selectedTab.update { tab }
    }
}
