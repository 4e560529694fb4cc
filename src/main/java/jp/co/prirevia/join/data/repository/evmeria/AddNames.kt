/*
 * Fills in the author name for each field of a successful protocol step, and copies the step with
 * its other properties unchanged.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.ProtocolStepData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.getSuccessData
import result.hasData

internal suspend fun CaseRepositoryImpl.addNames(result: Result<ProtocolStepData>): Result<ProtocolStepData> {
    if (result.hasData.not()) {
        return result
    }

    // All field lookups share one IO context and run in field order.
    return result.getSuccessData().let { stepData ->
        withContext(Dispatchers.IO) {
            Result.Success(
                stepData.copy(
                    fields = stepData.fields.map { field ->
                        field.withAuthorName(getUserName(field.authorId))
                    },
                ),
            )
        }
    }
}
