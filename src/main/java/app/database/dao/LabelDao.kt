/*
 * Writes labels and their user links, and removes a label by id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import jp.co.prirevia.join.database.model.LabelEntity
import jp.co.prirevia.join.database.model.UsersLabelsEntity

@Dao
interface LabelDao {
  @Query("DELETE FROM labels WHERE id = :labelId")
  suspend fun deleteLabel(labelId: String)

  /**
   * Both lists are written in one transaction with REPLACE, so a stored label or link with the
   * same key is overwritten.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveLabelGraph(userLabels: List<UsersLabelsEntity>, labels: List<LabelEntity>)
}
