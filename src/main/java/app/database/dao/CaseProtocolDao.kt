package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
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
import reactive.Flow2

/**
 * The has/upsert pairs here use IGNORE, so an insert with an existing key leaves the stored row
 * unchanged and only new keys are added.
 */
@Dao
interface CaseProtocolDao
{
  @Query("SELECT * FROM cases")
  fun observeCases(): Flow2<List<CaseWithRelations>>

  // EXISTS yields 0 or 1, which Room maps to false or true.
  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM cases WHERE id = :eventId)")
  suspend fun hasCase(eventId: String): Boolean
  @Transaction
  @Query("SELECT * FROM cases WHERE id = :eventId")
  suspend fun loadCase(eventId: String): CaseWithRelations?
  @Transaction
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertCase(case: CaseEntity)
  // Deletes by the entity's primary key, while removeCase needs only the id; neither fails when
  // the row is absent.
  @Transaction
  @Delete
  suspend fun deleteCase(case: CaseEntity)
  // Deleting a missing id changes nothing and raises no error.
  @Transaction
  @Query("DELETE FROM cases WHERE id = :caseId")
  suspend fun removeCase(caseId: String)

  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM case_information WHERE id = :caseId)")
  suspend fun hasCaseInformation(caseId: String): Boolean
  // An existing case_information row with the same key is kept and not updated.
  @Transaction
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertCaseInformation(caseIfnromation: CaseInformationEntity)
  @Transaction
  @Delete
  suspend fun deleteCaseInformation(caseInformation: CaseInformationEntity)

  @Query("SELECT * FROM cases")
  suspend fun listCaseIds(): List<String>


  // True once any event with this id is stored.
  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM events WHERE id = :eventId)")
  suspend fun hasEvent(eventId: String): Boolean
  @Transaction
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertEvent(event: EventEntity)
  @Transaction
  @Delete
  suspend fun deleteEvent(event: EventEntity)
  // Re-emits whenever the events table or the tables behind the relation change.
  @Transaction
  @Query("SELECT * FROM events WHERE id = :eventId")
  fun observeEvent(eventId: String): Flow2<CaseWithRelations?>

  // A missing event id changes nothing.
  @Transaction
  @Query("DELETE FROM events WHERE id = :eventId")
  suspend fun removeEvent(eventId: String)



  // Keyed by case_id, not by id: true when any protocol data row belongs to the case.
  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM protocol_data WHERE case_id = :caseId)")
  suspend fun hasProtocolData(caseId: String): Boolean
  // A protocol data row with the same key is kept as is.
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertProtocolData(protocolData: ProtocolDataEntity)
  @Transaction
  @Delete
  suspend fun deleteProtocolData(protocolData: ProtocolDataEntity)

  // Checks by step id, not by parent case.
  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM protocol_steps WHERE id = :stepId)")
  suspend fun hasProtocolStep(stepId: String): Boolean
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertProtocolStep(protocolStep: ProtocolStepDataEntity)
  @Transaction
  @Delete
  suspend fun deleteProtocolStep(protocolStep: ProtocolStepDataEntity)

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertProtocolField(step: ProtocolStepFieldDataEntity)

  // True when the field has at least one entry.
  @Transaction
  @Query("SELECT EXISTS (SELECT * FROM protocol_step_field_entries WHERE field_id = :fieldId)")
  suspend fun hasProtocolFieldEntry(fieldId: String): Boolean
  // Existing entries with the same key are left untouched.
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun upsertProtocolFieldEntry(fieldEntry: ProtocolStepFieldEntryEntity)
  @Transaction
  @Delete
  suspend fun deleteProtocolFieldEntry(fieldEntry: ProtocolStepFieldEntryEntity)
}
