/*
 * Adds the author name, looked up by authorId on the IO dispatcher, to a successful event result.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.hasData
import result.getSuccessData

internal suspend fun CaseRepositoryImpl.addNameToEvent(result: Result<Event>): Result<Event> {
    // A result without data is returned unchanged, and no lookup runs.
    if (result.hasData.not()) {
        return result
    }

    return result.getSuccessData().let { event ->
        withContext(Dispatchers.IO) {
            Result.Success(event.withAuthorName(getUserName(event.authorId)))
        }
    }
}
