package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryProvider @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** FetchTenantUseCase: fetches the tenant again (its permissions may have changed) and keeps it. */
    suspend operator fun invoke(tenantId: String) {
        tenantRepository.selectTenant(tenantId)
    }
}
