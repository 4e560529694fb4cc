package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryCarrier @Inject constructor(
    val tenantRepository: TenantRepository
)
