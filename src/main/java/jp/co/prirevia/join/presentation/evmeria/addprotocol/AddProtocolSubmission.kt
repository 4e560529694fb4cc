/*
 * Submits a protocol through the addProtocol use case's repository. On success it replaces the
 * added IDs with those of the returned case and emits the protocol name. Otherwise it emits the
 * error code.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent
import result.Result2
import result.getSuccessData
import result.hasData

internal suspend fun AddProtocolViewModel.submitProtocol(protocol: ProtocolItem) {
    val result = useCases.addProtocol.caseRepository.findEntry(caseId, protocol.id)
    if (result.hasData) {
        // Add the added protocol to the state
        mutableState.update {
            // Expects fetchProtocolList to have set Success first, because the cast fails on
            // Initial.
            val state = it as AddProtocolScreenState.Success
            state.copy(
                alreadyAddedProtocolIds = result.getSuccessData().protocols.map { protocol -> protocol.protocolId }
            )
        }
        updateUiEvent(OneTimeUiEvent(1001, protocol.name))
    } else {
        updateUiEvent(OneTimeUiEvent(1002, (result as Result2.Error).errorCode))
    }
    // Loading is cleared on both paths.
    mutableIsLoading.update { false }
}
