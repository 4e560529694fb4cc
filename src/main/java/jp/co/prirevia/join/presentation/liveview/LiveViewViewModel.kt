/*
 * Loads the live view URL for one group and publishes it as a read-only StateFlow, which starts as
 * Loading; init calls getLiveView, whose coroutine moves it to Success or Error.
 */
package jp.co.prirevia.join.presentation.liveview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2
import app.liveview.domain.LiveViewInteractor

class LiveViewViewModel(
    private val groupId: String,
    private val getLiveViewUseCase: LiveViewInteractor,
) : ViewModel() {

    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = mutableState.asStateFlow()
    init {
        getLiveView()
    }

    fun getLiveView() {
        viewModelScope.launch {
            val result = getLiveViewUseCase.fetchLiveViewUrl(groupId)
            // Any other result kind leaves the state unchanged, so it stays at whatever was last
            // set, which is Loading on the first call.
            when (result) {
                is Result2.Success -> mutableState.value =  UiState.Success(result.data as String)
                is Result2.Error -> mutableState.value =  UiState.Error(result.errorCode)
                else -> Unit
            }
        }
    }
}
