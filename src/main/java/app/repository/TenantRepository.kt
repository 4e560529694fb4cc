package app.repository

import jp.co.prirevia.join.domain.model.tenant.Tenant
import result.Result2
import yv.c_2

interface TenantRepository {
    suspend fun getTenant(id: String): Result2<Tenant>
    /**
     * The only member that does not suspend; search may be null, page is required.
     */
    fun observeTenants(page: Int, search: String?): c_2<List<Tenant>>
    suspend fun fetchTenant(id: String): Result2<Tenant>
}
