/*
 * Adapts a Compose MutableState into a FlowCollector, so each emitted ConnectionState overwrites
 * the state's current value.
 */
package jp.co.prirevia.join.presentation.common.compose.network

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val state: MutableState<ConnectionState>) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        state.value = value
    }

}
