package app.database.factory

import app.cases.Case
import flow.Flow2

/**
 * Stores protocol steps; saving can overwrite existing entries when asked.
 */
interface ProtocolStepStore {

  fun observeSteps(caseId: String): Flow2<Case>

  suspend fun saveSteps(steps: List<Case>, shouldOverwriteExisting: Boolean)

  suspend fun deleteSteps(recordIds: List<String>)

  suspend fun getStep(retinalImageScoreRecordId: String): Case?

  fun observeAllSteps(): Flow2<*>
}
