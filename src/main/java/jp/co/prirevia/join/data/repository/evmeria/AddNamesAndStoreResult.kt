/*
 * Resolves names for one case in a result that carries data, on the default dispatcher, and saves
 * it through caseLocalDataSource. Any other result is returned unchanged.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.withContext
import result.Result2
import result.hasData
import kotlinx.coroutines.Dispatchers

internal suspend fun CaseRepositoryImpl.addNamesAndStore(result: Result2<Case>): Result2<Case> {
    result.hasData { case ->
        val stepWithName = withContext(Dispatchers.Default) {
            addNamesAndStore(case, true)
        }
        return Result2.Success(stepWithName)
    }
    return result
}
