/*
 * Passes a paged case result straight to the repository's addNamesAndNotStores and returns its
 * answer, letting callers invoke the mapper like a function.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import result.Result2 as Result
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData

internal class ClosedCasesNameMapper(
  private val impl: CaseRepositoryImpl
) {

  suspend operator fun invoke(result: Result<PagedData<List<Case>>>): Result<PagedData<List<Case>>> {
    return impl.addNamesAndNotStores(result)
  }
}
