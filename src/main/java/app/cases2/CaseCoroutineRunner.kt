package app.cases2

import app.data.api.AppApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is injected so callers and tests can supply their own.
 */
class CaseCoroutineRunner
@Inject
constructor(
    val defaultDispatcher: CoroutineDispatcher,
    val caseRepository: AppApi,
)
