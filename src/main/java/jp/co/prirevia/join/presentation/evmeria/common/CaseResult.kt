/*
 * The result of loading a single case: the case itself, nothing found, or an error code.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import app.cases.Case

sealed interface CaseResult {
    data class Success(val case: Case) : CaseResult
    object Empty : CaseResult
    data class Error(val errorCode: Int) : CaseResult
}
