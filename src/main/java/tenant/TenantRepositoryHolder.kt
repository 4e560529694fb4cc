package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryHolder @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** Clears the stored tenants (at logout). */
    operator fun invoke() = tenantRepository.clear()
}
