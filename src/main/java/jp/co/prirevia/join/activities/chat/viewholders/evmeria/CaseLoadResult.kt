/*
 * Models a case load outcome: empty, failed with an integer error code, or the loaded Case.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import app.cases.Case

internal sealed interface CaseLoadResult {
    object CaseEmptyResult : CaseLoadResult
    data class CaseErrorResult(val errorCode: Int) : CaseLoadResult

    data class CaseSuccessResult(val caseItem: Case) : CaseLoadResult
}
