/*
 * Reads one user with labels by id, and writes user rows either by insert-or-replace or by update.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Update
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.relations.UserWithLabels
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {
  /**
   * IN with a single bound string compares id to that one value. loadProfile and findProfile run
   * the same query.
   */
  @Query("SELECT * FROM users WHERE id IN (:userId)")
  @Transaction
  suspend fun loadProfile(userId: String): UserWithLabels?

  @Query("SELECT * FROM users WHERE id IN (:userId)")
  @Transaction
  fun observeProfile(userId: String): Flow<UserWithLabels?>

  /**
   * A list can mix new and stored users: the stored ones are replaced and the new ones are
   * inserted.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveProfiles(profiles: List<UserEntity>)

  /**
   * Changes only users already stored under the same primary key; none are inserted.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateProfiles(profiles: List<UserEntity>)

  @Query("SELECT id FROM users")
  suspend fun listProfileIds(): List<String>

  @Query("SELECT * FROM users WHERE id IN (:userId)")
  @Transaction
  suspend fun findProfile(userId: String): UserWithLabels?
}
