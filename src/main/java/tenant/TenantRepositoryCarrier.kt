package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository and exposes it.
 */
class TenantRepositoryCarrier @Inject constructor(
    val tenantRepository: TenantRepository
)
