/*
 * Adds author names to every event of a successful paged result, then rebuilds the page with the
 * same previous and next cursors so the paging position is kept.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Event
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.getSuccessData
import result.hasData

internal suspend fun CaseRepositoryImpl.addNameToEvents(result: Result<PagedResponse<List<Event>>>): Result<PagedResponse<List<Event>>> {
    // Failed results and empty pages are returned unchanged, so no lookups run.
    if (result.hasData.not() || result.getSuccessData().data.isEmpty()) {
        return result
    }

    result.getSuccessData().let { page ->
        page.data.map { event ->
            withContext(Dispatchers.IO) {
                // The lookups run one at a time in event order, so a page of three events makes
                // three sequential lookups.
                event.withAuthorName(getUserName(event.authorId))
            }
        }
            .let { eventsWithName ->
                PagedResponse(
                    data = eventsWithName,
                    previousCursor = page.previousCursor,
                    nextCursor = page.nextCursor,
                )
            }
            .let {
                // Returns the rebuilt page from the enclosing function.
                return Result.Success(it)
            }
    }
}
