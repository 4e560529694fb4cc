/*
 * Passes a non-null case downstream as a success, but when the upstream value is null it fetches
 * caseId from the repository and emits that result instead.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class CaseMappedCollector(
    private val collector: FlowCollector<Result2<Case>>,
    private val repository: CaseRepositoryImpl,
    private val caseId: String
) : FlowCollector<Case?> {
    override suspend fun emit(value: Case?) {
        val result = value?.let { value ->
            Result2.Success(value)
        } ?: repository.fetchCase(caseId = caseId)
        collector.emit(result)
    }
}
