package app.cases2

import app.cases.Case
import app.data.api.AppApi
import jp.co.prirevia.join.domain.usecase.evmeria.list.OpenCasesFilterFlow
import jp.co.prirevia.join.domain.usecase.evmeria.list.OpenCasesSortFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The dispatcher is injected so callers and tests can supply their own.
 */
class CaseCoroutineRunner
@Inject
constructor(
    val defaultDispatcher: CoroutineDispatcher,
    val caseRepository: AppApi,
) {
    /** The stored open cases, each list sorted by its last event (QuadaRaViewModel's list without a filter). */
    fun allOpenCases(): Flow<List<Case>> = OpenCasesSortFlow(caseRepository.observeEntries())

    /** The stored open cases that pass the filter, latest last event first. */
    fun filteredOpenCases(filter: CaseFilter): Flow<List<Case>> = OpenCasesFilterFlow(caseRepository.observeEntries(), filter)
}
