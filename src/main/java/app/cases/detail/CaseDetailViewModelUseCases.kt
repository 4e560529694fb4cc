/*
 * Groups two injected tenant dependencies into one value for the case detail view model.
 */
package app.cases.detail

import javax.inject.Inject
import tenant.TenantListObserver
import tenant.TenantLookup

data class CaseDetailViewModelUseCases @Inject constructor(
        val getTenantUseCase: TenantLookup,
        val getTenantsUseCase: TenantListObserver)
