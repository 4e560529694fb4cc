/*
 * Keeps an AlleViaState, starting from its defaults, in a private mutable flow and publishes it as
 * a read-only StateFlow, so observers can read state but not set it.
 */
package allevia

import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlleViaViewModel(private val maxParticipants: Int) {
    private val stateFlow = MutableStateFlow(AlleViaState())

    val state: StateFlow<AlleViaState> = stateFlow.asStateFlow()
    private val pendingEvents = ArrayDeque<String>()

}
