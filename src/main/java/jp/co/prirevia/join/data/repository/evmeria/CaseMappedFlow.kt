/*
 * A cold flow that runs a CaseMappedCollector over the source on each collect, so any null case in
 * the source falls back to a repository fetch by caseId.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class CaseMappedFlow(
    private val flow: Flow<Case?>,
    private val repository: CaseRepositoryImpl,
    private val caseId: String
) : Flow<Result2<Case>> {
    override suspend fun collect(collector: FlowCollector<Result2<Case>>) {
        flow.collect(CaseMappedCollector(collector, repository, caseId))
    }
}
