/*
 * Passes the repository's tenant list through unchanged.
 */
package tenant

import app.data.api.TenantRepository
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class TenantListObserver @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /**
     * Returns the repository's own StateFlow, so its value is readable without collecting.
     */
    fun observeTenants(): StateFlow<List<Tenant>> = tenantRepository.observeTenants()
}
