/*
 * Refreshes the repository's tenant list; calling refresh and invoking the instance do the same.
 */
package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

class TenantSyncer @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    suspend fun refresh() {
        tenantRepository.refreshTenants()
    }

    /** FetchAndSaveApprovedTenantsUseCase: the same refresh. */
    suspend operator fun invoke() = refresh()
}
