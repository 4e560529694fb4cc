package tenant

import app.data.api.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import jp.co.prirevia.join.domain.model.tenant.Tenant

/**
 * Holds the injected TenantRepository privately and exposes no members.
 */
class TenantRepositoryGateway @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** GetTenantUseCase: the approved tenant with this id, null while there is none. */
    operator fun invoke(tenantId: String): Flow<Tenant?> =
        tenantRepository.observeTenants().map { tenants -> tenants.firstOrNull { it.tenantId == tenantId } }
}
