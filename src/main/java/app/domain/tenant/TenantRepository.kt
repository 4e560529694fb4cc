package app.domain.tenant

import kotlinx.coroutines.flow.Flow
import jp.co.prirevia.join.domain.model.tenant.Tenant

/**
 * Reads stream through Flow; fetchTenantsByQuery suspends and returns one list.
 */
interface TenantRepository {
    suspend fun saveTenants(
        tenants: List<Tenant>,
        clearExisting: Boolean
    )

    fun getTenants(): Flow<List<Tenant>>
    fun getTenantById(tenantId: String): Flow<Tenant?>
    suspend fun fetchTenantsByQuery(query: String): List<Tenant>
}
