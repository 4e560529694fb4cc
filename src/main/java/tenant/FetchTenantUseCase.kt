package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Fetches one tenant again through the injected TenantRepository.
 */
class FetchTenantUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** Fetches the tenant again (its permissions may have changed) and keeps it. */
    suspend operator fun invoke(tenantId: String) {
        tenantRepository.selectTenant(tenantId)
    }
}
