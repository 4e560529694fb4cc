/*
 * Keeps the event sort order and event type in one StateFlow, seeded from saved-state arguments
 * and changed one field at a time by the update methods.
 */
package viewmodel.eventsort

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EventSortViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _state: MutableStateFlow<EventSortFilter>

    init {
        // checkNotNull throws IllegalStateException if either key is missing.
        val sortBy: String = checkNotNull(savedStateHandle.get<String>("sort_by"))
        val caseId: String = checkNotNull(savedStateHandle.get<String>("event_type"))

        // Unknown sort keys fall back to ascending order
        val type = EventsUseCase.SortOrder.fromType(sortBy)
            ?: EventsUseCase.SortOrder.ASC
        // The SortOrder held in type fills the filter's sortBy, and caseId fills its type field.
        this._state = MutableStateFlow(
            EventSortFilter(type, caseId)
        )
    }

    /**
     * Declared after init because initializers run in source order, and _state is only assigned
     * there.
     */
    val events: StateFlow<EventSortFilter> = _state.asStateFlow ()

    fun updateEventType(type: String) {
        _state.update { it.copy(type = type) }
    }

    fun updateSortBy(sortBy: EventsUseCase.SortOrder) {
        _state.update { it.copy(sortBy = sortBy) }
    }
}
