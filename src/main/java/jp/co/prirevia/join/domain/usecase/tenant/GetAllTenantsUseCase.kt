/*
 * Builds one tenant list from two repository flows, placing each observeTenants list before each
 * watchTenants list.
 */
package jp.co.prirevia.join.domain.usecase.tenant

import app.data.api.TenantRepository
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class GetAllTenantsUseCase @Inject constructor(
    private val tenantRepository: TenantRepository
) {
    operator fun invoke(): Flow<List<Tenant>> {
        // combine emits nothing until both flows have emitted once, then rebuilds the list from
        // the latest value of each whenever either emits.
        return tenantRepository.observeTenants().combine(
            tenantRepository.watchTenants()
        ) { tenants, watchTenants ->
            ArrayList<Tenant>().apply {
                addAll(tenants)
                // Duplicates are kept, so a tenant present in both lists appears twice.
                addAll(watchTenants)
            }
        }
    }
}
