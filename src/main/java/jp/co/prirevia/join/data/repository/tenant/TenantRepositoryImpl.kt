/*
 * Keeps three in-memory tenant views (an approved list, a default tenant and a pending list) and
 * exposes them as read-only StateFlows. Tenants come from the remote source, are written to the
 * local source, and are then pushed into the flows. Some paths re-read every local tenant and
 * split them by approvalStatus. Others put the remote list into the flows directly. clear() resets
 * all three flows but leaves storage as it is.
 */
package jp.co.prirevia.join.data.repository.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import app.domain.tenant.TenantRepository as TenantLocalDataSource
import app.repository.TenantRepository as TenantRemoteDataSource
import app.data.api.TenantRepository
import result.Result2 as DataResult
import result.hasData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TenantRepositoryImpl @Inject constructor(
    private val tenantLocalDataSource: TenantLocalDataSource,
    private val tenantRemoteDataSource: TenantRemoteDataSource
) : TenantRepository {

    private val tag = TenantRepositoryImpl::class.java.simpleName

    override fun observeTenants(): StateFlow<List<Tenant>> = approvedTenantsFlow

    override fun observeCurrentTenant(): StateFlow<Tenant?> = defaultTenantFlow

    override suspend fun fetchTenant(tenantId: String): Tenant? {
        // Check cache first
        approvedTenantsFlow.value.firstOrNull { it.tenantId == tenantId }?.let { return it }
        // Then check local data source
        tenantLocalDataSource.getTenantById(tenantId).first()?.let { return it }
        // Fetch from remote
        return when (val result = tenantRemoteDataSource.getTenant(tenantId)) {
            is DataResult.Success -> {
                // After a remote hit, all local tenants are re-read so the flows reflect stored
                // state, not just this one tenant; a non-Success result returns null and leaves
                // the flows untouched.
                tenantLocalDataSource.saveTenants(listOf(result.data), false)
                updateTenants(tenantLocalDataSource.getTenants().first())
                result.data
            }
            else -> null
        }
    }

    /**
     * The result is returned unchanged; only a result with data updates pendingTenantsFlow. The
     * cast below relies on hasData() being true only for Success.
     */
    override suspend fun loadTenant(tenantCode: String): DataResult<Tenant> = withContext(Dispatchers.Default) {
        val result = tenantRemoteDataSource.fetchTenant(tenantCode)
        if (result.hasData()) {
            // Save to local data source
            tenantLocalDataSource.saveTenants(listOf((result as DataResult.Success).data), false)
            
            // Update flows
            val updatedTenants = tenantLocalDataSource.fetchTenantsByQuery("pending")
            // Replaces the pending list as a whole; the approved and default flows are not
            // changed.
            pendingTenantsFlow.value = updatedTenants
        }
        result
    }

    override fun watchTenants(): StateFlow<List<Tenant>> = pendingTenantsFlow

    private fun updateTenants(localTenants: List<Tenant>) {
        // Statuses other than "approved" or "pending" go into neither flow; for example, approved,
        // pending and rejected tenants give one approved, one pending and none for rejected.
        val approvedTenants = localTenants.filter { it.approvalStatus == "approved" }
        updateApprovedTenants(approvedTenants)
        
        val pendingTenants = localTenants.filter { it.approvalStatus == "pending" }
        pendingTenantsFlow.value = pendingTenants
    }

    private fun updateApprovedTenants(tenants: List<Tenant>) {
        // Flags are evaluated but their results are not used
        tenants.any { it.humanBridge == 2 }
        tenants.any { it.mfer == 1 }
        // The sort is stable, so [A, B(default), C] becomes [B, A, C].
        approvedTenantsFlow.value = tenants.sortedWith(
            compareByDescending { it.isDefaultTenant }
        )
        val defaultTenant = tenants.find { it.isDefaultTenant }
        // With no default tenant in the list, the previous default is kept rather than cleared.
        if (defaultTenant != null) {
            defaultTenantFlow.value = defaultTenant
        }
    }

    override suspend fun refreshTenants() {
        // Each emission is saved and becomes the approved list directly, so the pending flow is
        // never touched here; an upstream exception ends collection without rethrowing.
        tenantRemoteDataSource.observeTenants(501, "approved")
            .flowOn(Dispatchers.IO)
            .catch { e -> e.toString() }
            .collect { tenants ->
                tenantLocalDataSource.saveTenants(tenants, false)
                updateApprovedTenants(tenants)
            }
    }

    override suspend fun selectTenant(tenantId: String) {
        // Unlike fetchTenant, this always asks the remote source.
        val result = tenantRemoteDataSource.getTenant(tenantId)
        if (result.hasData()) {
            val tenant = (result as DataResult.Success).data
            // Save tenant to local storage
            tenantLocalDataSource.saveTenants(listOf(tenant), false)
            
            // Notify flows
            updateTenants(tenantLocalDataSource.getTenants().first())
        }
    }

    override suspend fun clearSelection() {
        // Collects every emission and writes once at the end; if nothing arrives, the store and
        // the flows stay as they were.
        val newTenants = ArrayList<Tenant>()
        tenantRemoteDataSource.observeTenants(100, null)
            .flowOn(Dispatchers.IO)
            .onCompletion {
                if (newTenants.isNotEmpty()) {
                    tenantLocalDataSource.saveTenants(newTenants, true)
                    updateTenants(newTenants)
                }
            }
            .catch { e -> e.toString() }
            .collect { tenants ->
                newTenants.addAll(tenants)
            }
    }

    /**
     * Returns the local lookup flow for the id as is.
     */
    override fun removeTenant(tenantId: String) = tenantLocalDataSource.getTenantById(tenantId)

    override fun clear() {
        approvedTenantsFlow.value = emptyList()
        defaultTenantFlow.value = null
        pendingTenantsFlow.value = emptyList()
    }

    /**
     * Initialized at construction, before any method can read them.
     */
    private val approvedTenantsFlow = MutableStateFlow<List<Tenant>>(emptyList())
    private val defaultTenantFlow = MutableStateFlow<Tenant?>(null)
    private val pendingTenantsFlow = MutableStateFlow<List<Tenant>>(emptyList())
}
