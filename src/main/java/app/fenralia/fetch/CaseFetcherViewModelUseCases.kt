/*
 * Groups the tenant sync, tenant list and case fetch use cases into one injectable value that is
 * handed to CaseFetcherViewModel.
 */
package app.fenralia.fetch

import app.cases.usecase.FetchCaseUseCase
import javax.inject.Inject
import tenant.TenantListObserver
import tenant.TenantSyncer

data class CaseFetcherViewModelUseCases @Inject constructor(
    val fetchAndSaveApprovedTenantsUseCase: TenantSyncer,
    val getTenantsUseCase: TenantListObserver,
    val fetchCase: FetchCaseUseCase
)
