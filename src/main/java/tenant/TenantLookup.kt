/*
 * Looks one tenant up by id through the repository.
 */
package tenant

import app.data.api.TenantRepository
import jp.co.prirevia.join.domain.model.tenant.Tenant
import javax.inject.Inject

class TenantLookup @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    /**
     * Suspends for the repository fetch; a null result passes through.
     */
    suspend fun getTenant(id: String): Tenant? = tenantRepository.fetchTenant(id)
}
