/*
 * Resolves names for the cases of one page on the default dispatcher without saving them, and
 * keeps the page's previous and next cursors.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import kotlinx.coroutines.withContext
import result.Result2
import result.hasData
import kotlinx.coroutines.Dispatchers

internal suspend fun CaseRepositoryImpl.addNamesAndNotStores(result: Result2<PagedData<List<Case>>>): Result2<PagedData<List<Case>>> {
    result.hasData { data ->
        if (data.data.isEmpty()) {
            // An empty page comes back as the same result object, without switching dispatchers.
            return result
        }
        // Each distinct case gets its names resolved one after another, without being saved
        val stepsWithName = data.data
            .distinctBy { it.id }
            .map { case ->
                withContext(Dispatchers.Default) {
                    addNamesAndStore(
                        case,
                        false
                    )
                }
            }
        return Result2.Success(
            PagedData(
                stepsWithName,
                data.previousCursor,
                data.nextCursor
            )
        )
    }
    return result
}
