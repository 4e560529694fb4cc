package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryWrapper @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** FetchAndSaveAllTenantsUseCase: fetches the user's tenants (all statuses) and keeps them. */
    suspend operator fun invoke() = tenantRepository.refreshTenants()
}
