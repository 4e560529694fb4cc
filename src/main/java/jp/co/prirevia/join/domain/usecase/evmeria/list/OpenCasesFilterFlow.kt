/*
 * Wraps a source flow so that each list it emits reaches the collector after
 * OpenCasesFilterCollector has filtered and sorted it by the given filter.
 */
package jp.co.prirevia.join.domain.usecase.evmeria.list

import app.cases.Case
import app.cases2.CaseFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenCasesFilterFlow(
    private val source: Flow<List<Case>>,
    private val filter: CaseFilter
) : Flow<List<Case>> {

    override suspend fun collect(collector: FlowCollector<List<Case>>) {
        source.collect(OpenCasesFilterCollector(collector, filter))
    }
}
