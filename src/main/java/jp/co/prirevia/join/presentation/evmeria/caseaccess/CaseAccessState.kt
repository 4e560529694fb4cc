/*
 * Holds the shared groups load result: not loaded yet, failed with an error code, or loaded
 * groups.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import app.group.Group

sealed interface CaseAccessState {

    object Initial : CaseAccessState

    data class Error(val errorCode: Int) : CaseAccessState

    data class Success(val sharedGroups: List<Group>) : CaseAccessState
}
