/*
 * Stores tenant rows and reads them back as Flows, as single lookups or as a list of ids.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.prirevia.join.database.model.TenantEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TenantDao {
  /**
   * REPLACE overwrites a tenant that is already stored under the same key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveTenants(tenants: List<TenantEntity>)

  @Query("SELECT * FROM tenants")
  fun observeTenants(): Flow<List<TenantEntity>>

  /**
   * Emits null while no tenant has this id, and emits again once one is saved.
   */
  @Query("SELECT * FROM tenants WHERE id = :tenantId")
  fun observeTenant(tenantId: String): Flow<TenantEntity?>

  @Query("SELECT * FROM tenants WHERE id = :tenantId")
  suspend fun findTenant(tenantId: String): TenantEntity?

  @Query("SELECT * FROM tenants WHERE id IN (:groupId)")
  suspend fun findTenantsByGroup(groupId: String): List<TenantEntity>?

  @Query("SELECT id FROM tenants")
  suspend fun listTenantIds(): List<String>

  /**
   * Deletes by primary key, and tenants that are not stored are skipped.
   */
  @Delete
  suspend fun deleteTenants(tenants: List<TenantEntity>)
}
