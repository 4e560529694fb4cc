/*
 * Builds the EEG list screen's state and paged records from the permitted tenants and one shared
 * filter flow. The tenants flow fills in the filter's tenant, uiState combines the tenant list
 * with the filter, and pagedEegs reruns the query on each filter change, cancelling the previous
 * query.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.eeg.FilteredEegSource as GetEegsUseCase
import app.eeg.FilteredEegSource.EegFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.ui.SharingConfig
import tenant.GetTenantsWithFullEegPermissionUseCase

class EegListViewModel(
    getTenantsWithFullEegPermissionUseCase: GetTenantsWithFullEegPermissionUseCase,
    private val getEegsUseCase: GetEegsUseCase
) : ViewModel() {

    /**
     * A blank tenantId in this filter means no tenant is chosen yet; the tenants flow below fills
     * it in.
     */
    val mutableState = MutableStateFlow(EegFilter())
    val state = mutableState.asStateFlow()

    // Selects the first tenant while no tenant has been chosen yet
    val tenants = getTenantsWithFullEegPermissionUseCase()
        .map { tenants ->
            if (mutableState.value.tenantId.isBlank()) {
                // This runs only while uiState is collected; an empty tenant list leaves the ID
                // blank, so pagedEegs never queries.
                mutableState.update { state -> state.copy(tenantId = tenants.firstOrNull()?.tenantId.orEmpty()) }
            }
            tenants
        }

    val uiState = combine(tenants, mutableState) { tenants, filter ->
        if (tenants.isEmpty())
            EegListUiState.Empty
        else {
            EegListUiState.Success(
                tenants = tenants,
                selectedTenant = tenants.firstOrNull { it.tenantId == filter.tenantId } ?: tenants.first(),
                filterCount = listOf(filter.examDate).count { it != null },
                hasFilter = !filter.patientId.isNullOrBlank() || !filter.examDate.isNullOrBlank()
            )
        }
    }.stateIn(viewModelScope, SharingConfig.sharingPolicy, EegListUiState.Loading)

    val pagedEegs = mutableState
        .filter { it.tenantId.isNotBlank() }
        .flatMapLatest {
            getEegsUseCase(it)
        }.cachedIn(viewModelScope)

    /** Shows the EEG records of [tenant] (the list's tenant picker). */
    fun updateTenant(tenant: jp.co.prirevia.join.domain.model.tenant.Tenant) = mutableState.update { it.copy(tenantId = tenant.tenantId) }
}
