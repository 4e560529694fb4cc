package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository (the chat room reads its tenants' human-bridge permission).
 */
class TenantRepositoryLink @Inject constructor(
    val tenantRepository: TenantRepository
)
