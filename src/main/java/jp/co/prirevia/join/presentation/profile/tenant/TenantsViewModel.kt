/*
 * Turns the stored tenant list into sectioned list rows and tracks whether a user-started refresh
 * is running. The tenant flow and the loading flag are combined into one TenantsUiState kept in
 * viewModelScope. loadTenants only runs the fetch-and-save use case and toggles the flag, so the
 * rows change only when tenantItems emits.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import androidx.lifecycle.viewModelScope
import app.messages.ScopedViewModel
import app.tenant.TenantsUiState
import app.tenant.TenantsViewModelUseCases
import app.ui.SharingConfig
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TenantsViewModel(private val useCases: TenantsViewModelUseCases) : ScopedViewModel() {

    private val tenantItems: Flow<List<Tenant>> = useCases.getAllTenantsUseCase()

    private val isLoading = MutableStateFlow(false)

    /**
     * The main section is shown only if some tenant has isDefaultTenant set; only the first
     * such tenant is shown as main.
     */
    val tenantItemsState: StateFlow<TenantsUiState> = tenantItems
        .combine(isLoading) { tenants, isLoading ->
            val defaultTenant = tenants.firstOrNull { it.isDefaultTenant }
            // Removes every default tenant, so a second default tenant appears in no section.
            val otherTenants = tenants.filterNot { it.isDefaultTenant }
            val groupedTenants = otherTenants.groupBy { it.approvalStatus }

            val tenantList = buildList {
                if (defaultTenant != null) {
                    add(TenantListItem.Title(R.string.join_profile_main_tenant))
                    add(TenantListItem.Content(defaultTenant))
                }

                // Sections follow the order main, pending, approved, each titled only when it has
                // rows; any other approvalStatus is left out. Example: defaults A and B, pending
                // C, approved D gives main title, A, pending title, C, all title, D.
                if(!groupedTenants["pending"].isNullOrEmpty()) {
                    add(TenantListItem.Title(R.string.join_tenant_pending_requests))
                    groupedTenants["pending"]?.forEach { tenant -> add(TenantListItem.Content(tenant)) }
                }
                if(!groupedTenants["approved"].isNullOrEmpty()) {
                    add(TenantListItem.Title(R.string.join_tenant_all))
                    groupedTenants["approved"]?.forEach { tenant -> add(TenantListItem.Content(tenant)) }
                }
            }

            // Until tenantItems first emits, collectors get the TenantsUiState() passed to stateIn
            // as the initial value.
            TenantsUiState(tenantList, isLoading)
        }.stateIn(viewModelScope, SharingConfig.sharingPolicy, TenantsUiState())

    init {
        // The first fetch runs without the spinner, so isLoading stays false throughout.
        loadTenants(showLoading = false)
    }

    fun loadTenants(showLoading: Boolean) {
        if (showLoading) {
            isLoading.value = true
        }

        viewModelScope.launch {
            useCases.fetchAndSaveAllTenantsUseCase()

            // Cleared after the fetch whether or not the spinner was turned on.
            isLoading.value = false
        }
    }

}
