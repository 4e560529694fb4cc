package app.data.api

import jp.co.prirevia.join.domain.model.tenant.Tenant
import result.Result2
import yv.v_2

/**
 * Observers in this interface return v_2, not c_2 as elsewhere.
 */
interface TenantRepository {
    fun observeTenants(): v_2<List<Tenant>>

    suspend fun refreshTenants()

    /**
     * Returns Any?, so removal gives callers no typed outcome.
     */
    fun removeTenant(caseId: String): Any?

    fun observeCurrentTenant(): v_2<Tenant?>

    suspend fun fetchTenant(caseId: String): Tenant?

    suspend fun selectTenant(caseId: String)

    fun watchTenants(): v_2<List<Tenant>>

    suspend fun clearSelection()

    fun clear()

    suspend fun loadTenant(caseId: String): Result2<Tenant>
}
