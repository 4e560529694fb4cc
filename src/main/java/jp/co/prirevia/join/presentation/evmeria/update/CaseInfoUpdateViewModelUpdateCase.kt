/*
 * Saves the edited case by sending the built case to the repository, with mutableState set to true
 * for the call. It posts event 1001 on success, or 1002 with the error code.
 */
package jp.co.prirevia.join.presentation.evmeria.update

import result.Result2 as Result
import result.isSuccess
import app.messages.OneTimeUiEvent

internal suspend fun CaseInfoUpdateViewModel.updateCase() {
    mutableState.value = true
    val case = buildCase()
    val result =
        useCases.updateCaseInformation.caseRepository.updateCase(caseId, case, null)
    if (result.isSuccess()) {
        postOneTimeEvent(
            OneTimeUiEvent(1001, null)
        )
    } else {
        postOneTimeEvent(
            OneTimeUiEvent(1002, (result as Result.Error).errorCode)
        )
    }
    mutableState.value = false
}
