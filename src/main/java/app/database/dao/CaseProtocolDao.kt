/*
 * Gives access to cases and their protocol data. The observe queries return Flows of
 * CaseWithRelations that Room re-runs when the tables change, while the find and list queries are
 * one-shot reads. The has checks tell callers whether a key is stored yet, and the save and delete
 * methods each write a single row, so a caller writing a whole case combines several of these
 * calls.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.relations.CaseWithRelations
import jp.co.prirevia.join.database.model.CaseEntity
import jp.co.prirevia.join.database.model.CaseInformationEntity
import jp.co.prirevia.join.database.model.EventEntity
import jp.co.prirevia.join.database.model.ProtocolDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity
import jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CaseProtocolDao
{
  // Each has* query answers NOT EXISTS: true means no row with that key is stored yet.
  @Query("SELECT * FROM CaseEntity WHERE open = 1")
  fun observeCases(): Flow<List<CaseWithRelations>>

  // Emits null while no case with that id is stored, and emits a new value once it is saved or
  // changed.
  @Transaction
  @Query("SELECT * FROM CaseEntity WHERE case_id = :caseId")
  fun observeEvent(caseId: String): Flow<CaseWithRelations?>

  @Transaction
  @Query("SELECT * FROM CaseEntity WHERE case_id = :caseId")
  suspend fun findEvent(caseId: String): CaseWithRelations?

  @Query("SELECT case_id FROM CaseEntity")
  suspend fun listCaseIds(): List<String>

  // Example: with no CaseEntity row for "c1", hasCase("c1") returns true, and after that case is
  // saved it returns false.
  @Query("SELECT NOT EXISTS(SELECT * FROM CaseEntity WHERE case_id = :caseId)")
  suspend fun hasCase(caseId: String): Boolean

  @Query("SELECT NOT EXISTS(SELECT * FROM CaseInformationEntity WHERE case_id = :caseId)")
  suspend fun hasProtocolFieldEntryCase(caseId: String): Boolean

  @Query("SELECT NOT EXISTS(SELECT * FROM EventEntity WHERE event_id = :caseId)")
  suspend fun hasProtocolField(caseId: String): Boolean

  @Query("SELECT NOT EXISTS(SELECT * FROM ProtocolDataEntity WHERE protocol_case_id = :caseId)")
  suspend fun hasProtocolData(caseId: String): Boolean

  // The check is by protocol_step_case_id, so one stored step for the case is enough to make this
  // false.
  @Query("SELECT NOT EXISTS(SELECT * FROM ProtocolStepDataEntity WHERE protocol_step_case_id = :caseId)")
  suspend fun hasProtocolStepData(caseId: String): Boolean

  @Query("SELECT NOT EXISTS(SELECT * FROM ProtocolStepFieldEntryEntity WHERE field_case_id = :caseId)")
  suspend fun hasProtocolFieldEntry(caseId: String): Boolean

  // Deletes at most the case rows with that case_id. An unknown id deletes nothing and raises no
  // error.
  @Query("DELETE FROM CaseEntity WHERE case_id = :caseId")
  suspend fun removeCaseById(caseId: String)

  @Query("DELETE FROM ProtocolStepFieldDataEntity WHERE field_case_id = :id")
  suspend fun deleteEventById(id: String)

  // save* and delete* write one row each; which of them updates and which inserts is the
  // implementation's (see JoinCaseDao).
  suspend fun saveCase(entity: CaseEntity)
  suspend fun deleteCase(entity: CaseEntity)
  suspend fun saveCaseInformation(entity: CaseInformationEntity)
  suspend fun deleteCaseInformation(entity: CaseInformationEntity)
  suspend fun saveEvent(entity: EventEntity)
  suspend fun deleteEvent(entity: EventEntity)
  suspend fun saveProtocolData(entity: ProtocolDataEntity)
  suspend fun deleteProtocolData(entity: ProtocolDataEntity)
  suspend fun saveProtocolStep(entity: ProtocolStepDataEntity)
  suspend fun deleteProtocolStep(entity: ProtocolStepDataEntity)
  suspend fun saveProtocolFieldEntry(entity: ProtocolStepFieldEntryEntity)
  suspend fun deleteProtocolFieldEntry(entity: ProtocolStepFieldEntryEntity)

  // REPLACE overwrites a stored field row with the same primary key instead of failing on the
  // conflict.
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveProtocolStepField(entity: ProtocolStepFieldDataEntity)
}
