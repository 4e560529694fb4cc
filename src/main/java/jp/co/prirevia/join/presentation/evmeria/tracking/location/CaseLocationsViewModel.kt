package jp.co.prirevia.join.presentation.evmeria.tracking.location

import androidx.lifecycle.ViewModel
import app.cases.CaseLocation
import androidx.lifecycle.viewModelScope
import result.Result2 as Result
import result.hasData
import java.util.Timer
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsUiState.ErrorState
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsUiState.IdleState
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsUiState.LoadedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.messages.OneTimeUiEvent
import app.messages.addEvent
import app.tracking.repository.CaseQueryUseCase

class CaseLocationsViewModel(
    private val caseId: String,
    private val fetchCaseLocationsUseCase: CaseQueryUseCase,
) : ViewModel() {

    /**
     * Ten seconds expressed in milliseconds, i.e. 10000.
     */
    internal val timeoutMillis = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
    internal var timer: Timer? = null
    private var isFetching = false

    private val _locations = MutableStateFlow(emptyList<OneTimeUiEvent>())
    val locationsFlow = _locations.asStateFlow()
    internal val locations get() = _locations

    private val _uiState: MutableStateFlow<LocationsUiState> = MutableStateFlow(IdleState)
    val uiStateFlow = _uiState.asStateFlow()

    private val _positions = MutableStateFlow<List<CaseLocation>>(emptyList())
    val positionsFlow = _positions.asStateFlow()

    /**
     * Function to fetch data of case locations from the server
     * It will not execute if there is a request taking place
     * **/
    fun fetchLocations() {
        // Drops the call while an earlier fetch is still running; the flag is cleared only after
        // that result is handled.
        if (isFetching) return
        viewModelScope.launch {
            isFetching = true
            val result  = fetchCaseLocationsUseCase.caseRepository.fetchPageOf(caseId, null)
            // On success the state becomes Loaded and the whole positions list is replaced.
            if (result.hasData) {
                _uiState.updateAndGet { LoadedState }
                _positions.updateAndGet { (result as Result.Success).data }
            } else {
                //if the request fails, we will update the ui with a view saying it failed
                result as Result.Error
                val errorCode = result.errorCode
                // The reaction to an error depends on the state before it: from Idle the screen
                // shows the error; from Loaded a one-time event with 1001 is queued and the shown
                // positions stay; an existing error is left as it is.
                val uiState = _uiState.value
                if (uiState == IdleState)
                    _uiState.updateAndGet { ErrorState(errorCode) }
                else if (uiState == LoadedState)
                //if the current state was Loaded, and now an error ocurred,
                // we add an event to the locationsFlow
                    _locations.addEvent(OneTimeUiEvent(
                        1001, errorCode
                    ))
                else if (uiState is ErrorState) { }
            }

            isFetching = false
        }
    }

    override fun onCleared() {
        // Cancels the timer, if any, when the ViewModel is cleared.
        timer?.cancel()
    }
}
