package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Clears the stored tenants through the injected TenantRepository.
 */
class ClearTenantsUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** Clears the stored tenants (at logout). */
    operator fun invoke() = tenantRepository.clear()
}
