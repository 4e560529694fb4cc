package app.domain.tenant

import coroutines.Flow2
import jp.co.prirevia.join.domain.model.tenant.Tenant

/**
 * Reads stream through Flow2; fetchTenantsByQuery suspends and returns one list.
 */
interface TenantRepository {
    suspend fun saveTenants(
        tenants: List<Tenant>,
        clearExisting: Boolean
    )

    fun getTenants(): Flow2<List<Tenant>>
    fun getTenantById(tenantId: String): Flow2<Tenant?>
    suspend fun fetchTenantsByQuery(query: String): List<Tenant>
}
