/*
 * Wraps a source flow so that each list it emits reaches the collector only after
 * OpenCasesSortCollector has sorted it.
 */
package jp.co.prirevia.join.domain.usecase.evmeria.list

import app.cases.Case
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenCasesSortFlow(
    private val source: Flow<List<Case>>
) : Flow<List<Case>> {

    override suspend fun collect(collector: FlowCollector<List<Case>>) {
        source.collect(OpenCasesSortCollector(collector))
    }
}
