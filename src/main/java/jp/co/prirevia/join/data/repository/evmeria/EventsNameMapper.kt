/*
 * Hands a paged event result to the repository's addNameToEvents and returns its answer, so
 * callers invoke it like a function.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Event
import result.Result2 as Result
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData

internal class EventsNameMapper(private val impl: CaseRepositoryImpl) {
  suspend operator fun invoke(result: Result<PagedData<List<Event>>>): Result<PagedData<List<Event>>> =
    impl.addNameToEvents(result)
}
