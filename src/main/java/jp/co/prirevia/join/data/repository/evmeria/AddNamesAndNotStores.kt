/*
 * Passes the cases of a non-empty list result to addNamesAndStores on the default dispatcher with
 * storing turned off. Empty lists and results without data are returned as given.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.withContext
import result.Result2
import result.hasData
import kotlinx.coroutines.Dispatchers

internal suspend fun CaseRepositoryImpl.addNamesAndNotStores(result: Result2<List<Case>>): Result2<List<Case>> {
    result.hasData { data ->
        if (data.isEmpty()) {
            return result
        }
        return Result2.Success(
            withContext(Dispatchers.Default) {
                addNamesAndStores(data, false)
            }
        )
    }
    return result
}
