package tenant

import app.data.api.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import jp.co.prirevia.join.domain.model.tenant.Tenant

/**
 * Looks one approved tenant up in the injected TenantRepository.
 */
class GetTenantUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** The approved tenant with this id, null while there is none. */
    operator fun invoke(tenantId: String): Flow<Tenant?> =
        tenantRepository.observeTenants().map { tenants -> tenants.firstOrNull { it.tenantId == tenantId } }
}
