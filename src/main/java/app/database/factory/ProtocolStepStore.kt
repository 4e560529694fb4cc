/*
 * Declares storage for Case records: they can be observed as Flows one at a time or all together,
 * and saved, deleted or fetched by suspend calls.
 */
package app.database.factory

import app.cases.Case
import kotlinx.coroutines.flow.Flow

interface ProtocolStepStore {

  fun observeSteps(caseId: String): Flow<Case?>

  suspend fun saveSteps(steps: List<Case>, shouldOverwriteExisting: Boolean)

  suspend fun deleteSteps(recordIds: List<String>)

  suspend fun getStep(retinalImageScoreRecordId: String): Case?

  fun observeAllSteps(): Flow<List<Case>>
}
