package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.State

import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

// Reloads once the connection is available again and the last load failed with error code -2.
internal suspend fun GroupOpenCasesScreenRefresh(
    connectionState: State<ConnectionState>,
    viewModel: GroupQuadaRaViewModel,
    stateDelegate: State<EvmeRiaState>
) {
    if (connectionState.value == ConnectionState.AVAILABLE) {
        // Nothing happens while offline, on other states, or on other error codes.
        val state = stateDelegate.value
        if ((state as? EvmeRiaState.Error)?.errorCode == -2) {
            viewModel.markOpenCasesRefreshed()
        }
    }
}
