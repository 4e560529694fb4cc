/*
 * Re-emits each upstream list sorted with CaseAscendingComparator, as a new list, leaving the
 * received list unchanged.
 */
package jp.co.prirevia.join.domain.usecase.evmeria.list

import app.cases.Case
import app.cases2.CaseAscendingComparator
import kotlinx.coroutines.flow.FlowCollector

class OpenCasesSortCollector(
    private val collector: FlowCollector<List<Case>>
) : FlowCollector<List<Case>> {

    override suspend fun emit(value: List<Case>) {
        collector.emit(value.sortedWith(CaseAscendingComparator()))
    }
}
