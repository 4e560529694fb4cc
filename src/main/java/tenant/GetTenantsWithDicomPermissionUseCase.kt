package tenant

import app.data.api.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import jp.co.prirevia.join.domain.model.tenant.Tenant

/**
 * Lists the approved tenants of the injected TenantRepository that the DICOM browser may show.
 */
class GetTenantsWithDicomPermissionUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** The approved tenants whose DICOM studies the user may see. */
    operator fun invoke(): Flow<List<Tenant>> =
        tenantRepository.observeTenants().map { tenants -> tenants.filter { it.permission != Tenant.NO_PERMISSION } }
}
