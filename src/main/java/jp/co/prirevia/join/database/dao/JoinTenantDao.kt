/*
 * Wraps the tenant DAO from the shared database holder, holding a mutex around saves and deletes
 * so they never overlap, while reads run unlocked. A missing database is handled three ways:
 * writes do nothing, the id list comes back empty, and the approval-status query throws.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.TenantEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinTenantDao {
    // Serialises writes to the tenant table
    private val mutex = Mutex()
    /**
     * The lock is taken only after the DAO lookup succeeds, so a null database skips locking
     * entirely.
     */
    suspend fun insertOrUpdateTenants(tenants: List<TenantEntity>) {
        DatabaseHolder.database?.tenantDao()?.apply {
            mutex.withLock {
                saveTenants(tenants)
            }
        }
    }

    suspend fun getTenantIds(): List<String> {
        return DatabaseHolder.database?.tenantDao()?.run {
            listTenantIds()
        } ?: emptyList()
    }

    /**
     * The approval status is passed as the group argument to findTenantsByGroup.
     */
    suspend fun getTenantsByApprovalStatus(approvalStatus: String): List<TenantEntity> {
        return DatabaseHolder.database?.tenantDao()?.run {
            findTenantsByGroup(approvalStatus)
        } ?: throw Exception("Room DataBase not initialized")
    }

    suspend fun deleteTenants(tenants: List<TenantEntity>) {
        DatabaseHolder.database?.tenantDao()?.apply {
            mutex.withLock {
                deleteTenants(tenants)
            }
        }
    }
}
