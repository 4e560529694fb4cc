/*
 * Stores stamps and reads them back by id or by bundle_id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.prirevia.join.database.model.StampEntity

@Dao
interface StampDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveStamps(data: List<StampEntity>)

  @Query("SELECT * FROM stamps WHERE id=:stampId")
  suspend fun findStamp(stampId: String): StampEntity?

  @Query("SELECT * FROM stamps WHERE bundle_id=:bundleId")
  suspend fun listStampsByBundle(bundleId: String): List<StampEntity>

  /**
   * Removes every stamp of every bundle and leaves the rows in stamp_bundles as they are.
   */
  @Query("DELETE FROM stamps")
  suspend fun deleteStamps()
}
