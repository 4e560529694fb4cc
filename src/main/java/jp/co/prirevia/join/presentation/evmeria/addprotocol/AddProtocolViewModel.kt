package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.cases.Protocol

/**
 * Every flow is exposed read-only, so only this class changes screen state.
 */
internal class AddProtocolViewModel constructor(
    private val caseId: String,
    private val useCases: AddProtocolViewModelUseCases
) : ViewModel() {
    private val mutableState = MutableStateFlow<AddProtocolScreenState>(AddProtocolScreenState.Initial)
    val state: StateFlow<AddProtocolScreenState> = mutableState.asStateFlow()

    private val mutableProtocols = MutableStateFlow(listOf<Protocol>())
    val protocols: StateFlow<List<Protocol>> = mutableProtocols.asStateFlow()

    private val mutableText = MutableStateFlow("")
    val text: StateFlow<String> = mutableText.asStateFlow()

    private val mutableErrorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = mutableErrorMessage.asStateFlow()

    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()

    private val mutableIsSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = mutableIsSubmitting.asStateFlow()

    private val protocolItems = ArrayList<ProtocolItem>()

    init {
        // Fetching starts on creation and is cancelled when the view model is cleared.
        viewModelScope.launch {
            fetchProtocols()
        }
    }

    private suspend fun fetchProtocols() {
    }

    // Replaces any protocol with the same id, then appends the given one.
    private fun upsertProtocol(protocol: Protocol) {
        // update may rerun this lambda under contention, so keep it free of side effects; the
        // upserted protocol always moves to the end.
        mutableProtocols.update { protocols ->
            protocols.filter { it.protocolId != protocol.protocolId } + protocol
        }
    }
}
