package tenant

import app.data.api.TenantRepository
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately; invoking it gives the tenants with full EEG permission.
 */
class GetTenantsWithFullEegPermissionUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** The account's tenants whose EEG permission is full, as they change. */
    operator fun invoke(): kotlinx.coroutines.flow.Flow<List<jp.co.prirevia.join.domain.model.tenant.Tenant>> =
        jp.co.prirevia.join.domain.usecase.tenant.TenantsWithFullEegPermissionFlow(tenantRepository.observeTenants())
}
