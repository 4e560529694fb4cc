/*
 * Declares tenant lookup and fetch by id, plus a Flow of tenants for a page and an optional
 * search.
 */
package app.repository

import jp.co.prirevia.join.domain.model.tenant.Tenant
import result.Result2
import kotlinx.coroutines.flow.Flow

interface TenantRepository {
    suspend fun getTenant(id: String): Result2<Tenant>
    fun observeTenants(page: Int, search: String?): Flow<List<Tenant>>
    suspend fun fetchTenant(id: String): Result2<Tenant>
}
