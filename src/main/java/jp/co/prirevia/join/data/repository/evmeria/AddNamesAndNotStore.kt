/*
 * Resolves the names of one case in a result that carries data, on the default dispatcher, without
 * saving it. Any other result is returned unchanged.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.withContext
import result.Result2
import result.hasData
import kotlinx.coroutines.Dispatchers

internal suspend fun CaseRepositoryImpl.addNamesAndNotStore(result: Result2<Case>): Result2<Case> {
    result.hasData { case ->
        val stepWithName = withContext(Dispatchers.Default) {
            addNamesAndStore(case, false)
        }
        return Result2.Success(stepWithName)
    }
    return result
}
