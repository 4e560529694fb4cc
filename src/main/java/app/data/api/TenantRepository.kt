/*
 * Declares the tenant list and the current tenant, both exposed as StateFlow so a reader always
 * has a current value. Tenants can also be refreshed, selected by tenantId, or loaded by
 * tenantCode inside Result2.
 */
package app.data.api

import jp.co.prirevia.join.domain.model.tenant.Tenant
import result.Result2
import kotlinx.coroutines.flow.StateFlow

/**
 * Observers in this interface return StateFlow, not Flow as elsewhere.
 */
interface TenantRepository {
    fun observeTenants(): StateFlow<List<Tenant>>

    suspend fun refreshTenants()

    /**
     * Returns Any?, so callers get no typed result from a removal.
     */
    fun removeTenant(tenantId: String): Any?

    fun observeCurrentTenant(): StateFlow<Tenant?>

    suspend fun fetchTenant(caseId: String): Tenant?

    suspend fun selectTenant(tenantId: String)

    fun watchTenants(): StateFlow<List<Tenant>>

    suspend fun clearSelection()

    fun clear()

    suspend fun loadTenant(tenantCode: String): Result2<Tenant>
}
