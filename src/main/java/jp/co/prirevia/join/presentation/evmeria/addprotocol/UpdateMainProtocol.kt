/*
 * Sets the given protocol as the case's main protocol through the updateMainProtocol use case's
 * repository. It then emits a one-time event with the name or the error code.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent
import result.Result2
import result.hasData

internal suspend fun AddProtocolViewModel.setMainProtocolOf(protocol: ProtocolItem) {
    val result = useCases.updateMainProtocol.caseRepository.fetchEntry(caseId, protocol.id)
    if (result.hasData) {
        updateUiEvent(
            OneTimeUiEvent(1003, protocol.name)
        )
    } else {
        updateUiEvent(OneTimeUiEvent(1002, (result as Result2.Error).errorCode))
    }
    // Submitting is cleared whether the call succeeded or failed.
    mutableIsSubmitting.update { false }
}
