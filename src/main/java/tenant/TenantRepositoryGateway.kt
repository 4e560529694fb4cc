package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryGateway @Inject constructor(
    private val tenantRepository: TenantRepository
)
