/*
 * Holds the add-protocol screen's state as pairs of flows: each internal MutableStateFlow is
 * written inside the module and exposed to the UI read-only through asStateFlow. Building the
 * ViewModel starts loading the protocol list in viewModelScope. addProtocol and updateMainProtocol
 * set their busy flag synchronously, then launch the work, so the flag is already true when the
 * call returns. Every coroutine started here runs in viewModelScope and is cancelled when the
 * ViewModel is cleared.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.OneTimeUiEvent

internal class AddProtocolViewModel constructor(
    internal val caseId: String,
    internal val useCases: AddProtocolViewModelUseCases
) : ViewModel() {
    /**
     * The screen starts in Initial until a loader replaces it.
     */
    internal val mutableState = MutableStateFlow<AddProtocolScreenState>(AddProtocolScreenState.Initial)
    val state: StateFlow<AddProtocolScreenState> = mutableState.asStateFlow()

    internal val mutableProtocols = MutableStateFlow(listOf<OneTimeUiEvent>())
    val protocols: StateFlow<List<OneTimeUiEvent>> = mutableProtocols.asStateFlow()

    internal val mutableText = MutableStateFlow("")
    val text: StateFlow<String> = mutableText.asStateFlow()

    internal val mutableErrorMessage = MutableStateFlow<ProtocolItem?>(null)
    val errorMessage: StateFlow<ProtocolItem?> = mutableErrorMessage.asStateFlow()

    internal val mutableIsLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()

    internal val mutableIsSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = mutableIsSubmitting.asStateFlow()

    /**
     * A plain list rather than a flow, so changing it notifies no collector.
     */
    internal val pendingProtocols = ArrayList<ProtocolItem>()

    init {
        viewModelScope.launch {
            fetchProtocols()
        }
    }

    private suspend fun fetchProtocols() {
        fetchProtocolList()
    }

    fun addProtocol(protocol: ProtocolItem) {
        // Set before the launch, so the UI sees loading even before the coroutine first runs.
        mutableIsLoading.update { true }
        viewModelScope.launch { submitProtocol(protocol) }
    }

    fun updateMainProtocol(protocol: ProtocolItem) {
        mutableIsSubmitting.update { true }
        viewModelScope.launch { setMainProtocolOf(protocol) }
    }

    // Replaces any event with the same code, then appends the given one.
    internal fun updateUiEvent(event: OneTimeUiEvent) {
        // Example: events with codes A and B plus a new B give A, then the new B. The other events
        // keep their order, and the replacing event moves to the end.
        mutableProtocols.update { events ->
            events.filter { it.code != event.code } + event
        }
    }
}
