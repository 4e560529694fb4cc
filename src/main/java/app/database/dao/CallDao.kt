/*
 * Stores calls together with their participants through Room. Reads return CallWithParticipants
 * built from the calls table, either as a Flow that Room re-runs when the tables change or as
 * one-shot suspend lookups. Each write takes a call list and a participant list and applies both
 * inside one transaction.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.relations.CallWithParticipants
import jp.co.prirevia.join.database.model.CallEntity
import jp.co.prirevia.join.database.model.ParticipantEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CallDao {
  @Transaction
  @Query("SELECT * FROM calls")
  fun observeCallInfos(): Flow<List<CallWithParticipants>>

  @Query("SELECT * FROM calls WHERE id=:callId")
  @Transaction
  suspend fun findCallInfo(callId: String): CallWithParticipants?

  @Query("SELECT id FROM calls")
  suspend fun listCallIds(): List<String>

  @Query("SELECT * FROM calls WHERE id=:callId")
  @Transaction
  fun observeCallInfo(callId: String): Flow<CallWithParticipants>

  /**
   * REPLACE removes any stored row with the same primary key before inserting, so saving a call or
   * participant that is already stored overwrites it instead of failing.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveCallGraph(
    calls: List<CallEntity>,
    participants: List<ParticipantEntity>,
    )

  /**
   * Both lists are rewritten by primary key in one transaction.
   */
  @Transaction
  @Update
  suspend fun updateCallGraph(
    calls: List<CallEntity>,
    participants: List<ParticipantEntity>,
    )

  /**
   * Rows are matched by primary key only, and entries that are not stored are skipped.
   */
  @Transaction
  @Delete
  suspend fun deleteCallGraph(
    calls: List<CallEntity>,
    participants: List<ParticipantEntity>,
    )
}
