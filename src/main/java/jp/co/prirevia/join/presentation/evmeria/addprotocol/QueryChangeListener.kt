/*
 * Stores each query from the host and replaces the shown list with the pendingProtocols entries
 * whose names contain the query, ignoring case. It casts the state to Success.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import kotlinx.coroutines.flow.update
import app.prileto.StringCallback

internal class QueryChangeListener(private val viewModel: AddProtocolViewModel) :
    StringCallback {
    override fun onValue(newQuery: String) {
        viewModel.mutableText.update { newQuery }
        viewModel.mutableState.update {
            (it as AddProtocolScreenState.Success).copy(
                groupProtocols = viewModel.pendingProtocols.filter { protocol ->
                    protocol.name.contains(newQuery, ignoreCase = true)
                }
            )
        }
    }
}
