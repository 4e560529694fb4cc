package tenant

import app.data.api.TenantRepository
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.StateFlow

/**
 * The profile's main tenant (TenantRepository.observeCurrentTenant).
 */
class TenantRepositoryClient @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /** The tenant the user is in now. */
    val mainTenant: StateFlow<Tenant?> get() = tenantRepository.observeCurrentTenant()
}
