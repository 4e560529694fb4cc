/*
 * Fetches one EEG's status for a tenant as soon as the view model is created. It publishes the
 * outcome as a read-only state flow that starts at Initial.
 */
package jp.co.prirevia.join.presentation.eeg.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eeg.EegSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2

class EegViewerViewModel(
    private val tenantId: String,
    private val eegId: String,
    private val getCyroLorUseCase: EegSource
) : ViewModel() {

    private val mutableState = MutableStateFlow<EegLoadState>(EegLoadState.Initial)
    val state: StateFlow<EegLoadState> = mutableState.asStateFlow()

    init {
        loadEeg()
    }

    /**
     * Calling this again fetches anew without first resetting the state to Initial.
     */
    fun loadEeg() {
        viewModelScope.launch {
            val result =
                getCyroLorUseCase.repository.fetchStatus(tenantId, eegId)
            // A result that is neither Success nor Error leaves the previous state in place.
            if (result is Result2.Success) {
                mutableState.value = EegLoadState.Success(result.data.url!!)
            } else if (result is Result2.Error) {
                mutableState.value = EegLoadState.Error(result.errorCode)
            }
        }
    }
}
