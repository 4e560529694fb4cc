/*
 * Loads the case, then its owner group's protocols, and publishes them as a Success state with the
 * protocol IDs already on the case. Any failed load is sent as a one-time UI event carrying the
 * error code.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import kotlinx.coroutines.flow.update
import app.messages.OneTimeUiEvent
import result.Result2
import result.getSuccessData
import result.hasData
import result.getSuccessData

internal suspend fun AddProtocolViewModel.fetchProtocolList() {
    val caseResult = useCases.fetchCase.getCase(caseId)
    if (caseResult.hasData) {
        val case = caseResult.getSuccessData()
        val protocolResult = useCases.getGroupProtocols.fetchCases(case.ownerGroupId)
        if (protocolResult.hasData) {
            // Protocols are sorted by name before mapping and are appended to pendingProtocols,
            // which is the list the new state shows.
            pendingProtocols += protocolResult.getSuccessData()
                .sortedWith(ProtocolComparator())
                .map { protocol -> ProtocolItem(id = protocol.protocolId, name = protocol.name) }
            mutableState.update {
                AddProtocolScreenState.Success(
                    groupProtocols = pendingProtocols,
                    alreadyAddedProtocolIds = caseResult.getSuccessData().protocols.map { pro -> pro.protocolId }
                )
            }
            // Every protocol of the group has already been added to the case
            if (case.protocols.isNotEmpty() && case.protocols.size == protocolResult.getSuccessData().size) {
                updateUiEvent(OneTimeUiEvent(1000, 68))
            }
        } else {
            updateUiEvent(OneTimeUiEvent(1000, (protocolResult as Result2.Error).errorCode))
        }
    } else {
        updateUiEvent(OneTimeUiEvent(1000, (caseResult as Result2.Error).errorCode))
    }
}
