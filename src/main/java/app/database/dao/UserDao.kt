/*
 * Observes users without their labels, filtered by deletion: enabled = true gives rows with no
 * deleted_at, and false gives only deleted rows.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
  @Query(
    """
    SELECT * FROM users
    WHERE (users.deleted_at IS NULL) = :enabled
    """
  )
  fun observeUsers(enabled: Boolean): Flow<List<UserEntity>>
}
