/*
 * Initial until the group protocols load, then Success holding them and the IDs already on the
 * case.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

internal sealed interface AddProtocolScreenState {
    object Initial : AddProtocolScreenState

    data class Success(
        val groupProtocols: List<ProtocolItem>,
        val alreadyAddedProtocolIds: List<String>
    ) : AddProtocolScreenState
}
