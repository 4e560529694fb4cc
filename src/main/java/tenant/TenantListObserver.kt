package tenant

import app.data.api.TenantRepository
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.StateFlow as v_2
import javax.inject.Inject

class TenantListObserver @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /**
     * Returns the repository's stream directly, with no mapping, filtering or caching.
     */
    fun observeTenants(): v_2<List<Tenant>> = tenantRepository.observeTenants()
}
