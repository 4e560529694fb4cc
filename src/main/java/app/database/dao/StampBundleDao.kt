/*
 * Keeps the list of stamp bundles. It offers one Flow and one one-shot read over the whole table,
 * a single-row save with REPLACE, and a delete that clears the table.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.prirevia.join.database.model.StampBundleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StampBundleDao {
  @Query("SELECT * FROM stamp_bundles")
  fun observeStampBundles(): Flow<List<StampBundleEntity>?>

  @Query("SELECT * FROM stamp_bundles")
  suspend fun listStampBundles(): List<StampBundleEntity>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveStampBundle(data: StampBundleEntity)

  /**
   * Empties the whole table, whatever the bundle.
   */
  @Query("DELETE FROM stamp_bundles")
  suspend fun deleteStampBundles()
}
