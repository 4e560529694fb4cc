package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import app.cases.Case

/**
 * Outcome of loading a case: empty, failed with a code, or loaded.
 */
internal sealed interface CaseLoadResult {
    object CaseEmptyResult : CaseLoadResult
    data class Error(val errorCode: Int) : CaseLoadResult

    data class Success(val case: Case) : CaseLoadResult
}
