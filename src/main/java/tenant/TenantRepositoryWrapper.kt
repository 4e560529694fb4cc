package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Fetches the user's tenants of every status through the injected TenantRepository.
 */
class TenantRepositoryWrapper @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /**
     * FetchAndSaveAllTenantsUseCase: fetches the user's tenants of every status and keeps them (the
     * repository's clearSelection; refreshTenants fetches the approved ones only).
     */
    suspend operator fun invoke() = tenantRepository.clearSelection()
}
