package tenant

import app.data.api.TenantRepository
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * Holds the injected TenantRepository privately; invoked, it gives the tenants whose prescription and
 * lab test permission (humanBridge) is read or full (the exam search's tenants).
 */
class TenantRepositoryRef @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    operator fun invoke(): Flow<List<Tenant>> =
        tenantRepository.observeTenants().map { tenants -> tenants.filter { it.humanBridge == 1 || it.humanBridge == 2 } }
}
