package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository (the MFER monitor reads the tenants through it).
 */
class GetTenantsWithMferPermissionUseCase @Inject constructor(
    val tenantRepository: TenantRepository
)
