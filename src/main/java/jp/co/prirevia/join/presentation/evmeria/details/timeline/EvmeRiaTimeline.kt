/*
 * Shows a paged timeline of case events from EvmeRiaViewModel and opens a details dialog for the
 * tapped event. It also retries a failed first load when the network comes back. The nav-graph
 * extension adds the screen as a destination and scopes the view model to an owner the caller
 * supplies.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import app.cases.Event

import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsNavHostDestination
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun EvmeRiaTimeline(
    modifier: Modifier = Modifier,
    viewModel: EvmeRiaViewModel = viewModel(),
    onSortFilterClick: () -> Unit = {},
    connectionState: State<ConnectionState> = connectivityState(),
) {
    // The collected items expose loadState and retry(), which the effect below uses.
    val lazyPagedEvents = viewModel.lazyPagedCaseEvents.collectAsLazyPagingItems()
    // A non-null clickedEvent is what shows the dialog at the bottom; remember keeps it across
    // recompositions.
    var clickedEvent by remember { mutableStateOf<Event?>(null) }
    val showEventDetailsDialog: (Event) -> Unit = { event -> clickedEvent = event }
    val dismissEventDetailsDialog: () -> Unit = { clickedEvent = null }

    // Retry a refresh that failed with error code -2 once the connection is available again
    LaunchedEffect(connectionState.value) {
        // The effect restarts only when connectionState.value changes, so it checks the refresh
        // state at that moment and not on later load failures.
        val loadState = lazyPagedEvents.loadState.refresh
        val error =
            if (loadState is LoadState.Error) {
                // Errors that are not a PagingError become null through the safe cast and are
                // never retried here.
                loadState.error as? PagingError
            } else {
                null
            }
        // For example, a refresh that failed with code -2, followed by the state turning
        // AVAILABLE, triggers a retry. Any other code, or no error, does nothing.
        if (connectionState.value == ConnectionState.AVAILABLE &&
            error?.errorCode == -2
        ) {
            lazyPagedEvents.retry()
        }
    }

    EvmeRiaTimelineContent(
        lazyPagedEvents = lazyPagedEvents,
        modifier = modifier,
        onSortFilterClick = onSortFilterClick,
        onEventClick = showEventDetailsDialog,
    )

    // The dialog is drawn after the content and only while an event is set; onDismiss clears it.
    clickedEvent?.let { event ->
        CaseEventDetailsDialog(
            event = event,
            onDismiss = dismissEventDetailsDialog,
        )
    }
}

/**
 * Adds the timeline at the TIMELINE route of CaseDetailsNavHostDestination.
 */
fun NavGraphBuilder.caseTimeline(
    viewModelStoreOwner: ViewModelStoreOwner,
    modifier: Modifier,
    onSortFilterClick: () -> Unit,
) {
    composable(
        route = CaseDetailsNavHostDestination.TIMELINE.path,
    ) {
        // The default viewModel() argument resolves from LocalViewModelStoreOwner. Providing the
        // given owner makes the timeline share its EvmeRiaViewModel instead of one scoped to
        // this back stack entry.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
        ) {
            EvmeRiaTimeline(
                modifier = modifier,
                onSortFilterClick = onSortFilterClick,
            )
        }
    }
}
