/*
 * Forwards a paged case result to the repository's addNamesAndNotStores and returns its answer;
 * the class keeps no other state.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import result.Result2 as Result
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData

internal class ClosedGroupCasesNameMapper(
  private val impl: CaseRepositoryImpl
) {
 suspend operator fun invoke(result: Result<PagedData<List<Case>>>): Result<PagedData<List<Case>>> =
   impl.addNamesAndNotStores(result)
}
