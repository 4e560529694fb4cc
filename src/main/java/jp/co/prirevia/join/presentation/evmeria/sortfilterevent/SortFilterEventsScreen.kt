/*
 * Shows a sort-and-filter screen backed by a view model's state flow, and registers it as a
 * navigation destination. The destination builds the view model from the given factory; the screen
 * collects the current selection, forwards tab and event-type changes to the view model, and on
 * apply passes the latest collected value to setResult before leaving.
 */
package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen

import viewmodel.eventsort.EventSortViewModel
import viewmodel.eventsort.EventSortViewModelFactory

@Composable
fun SortFilterEventsScreen(
    viewModel: EventSortViewModel,
    setResult: (EventSortFilter) -> Unit,
    onBackPress: () -> Unit = {},
) {
    // Recomposes whenever the view model emits, so sortFilter always holds the latest selection.
    val sortFilter by viewModel.events.collectAsState()

    val updateEventTypeSelection: (String) -> Unit = { eventType ->
        viewModel.updateEventType(eventType)
    }
    val updateSortBySelection: (EventsUseCase.SortOrder) -> Unit = { sortBy ->
        viewModel.updateSortBy(sortBy)
    }

    // On apply, setResult runs before onBackPress, so the caller gets the selection before the
    // screen is left.
    SortFilterEventsScreenContent(
        sortFilter,
        onSortByTabChanged = updateSortBySelection,
        onEventTypeClick = updateEventTypeSelection,
        onApplyClick = {
            setResult(sortFilter)
            onBackPress()
        }
    )

    // System back calls only onBackPress and skips setResult, so the selection is dropped.
    BackHandler(onBack = onBackPress)
}

fun NavGraphBuilder.sortFilterEventsScreen(
    sortFilterEventViewModelFactory: EventSortViewModelFactory,
    setResult: (EventSortFilter) -> Unit,
    onBackPress: () -> Unit,
) {
    // The route adds two path segments, sort_by and event_type, after the screen's base path.
    composable(
        route = CaseScreen.SORT_FILTER_EVENTS.path + "/{sort_by}/{event_type}",
    ) {

        // The view model is scoped to this back-stack entry, so its state lasts across
        // recompositions.
        val viewModel: EventSortViewModel = viewModel(factory = sortFilterEventViewModelFactory)

        SortFilterEventsScreen(viewModel, setResult, onBackPress)
    }
}
