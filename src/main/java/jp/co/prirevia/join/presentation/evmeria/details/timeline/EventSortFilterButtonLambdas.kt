/*
 * Builds the sort/filter button for the event timeline: the label reads the current
 * EventSortFilter from the LocalEventSortFilter composition local and lays out a filter icon, a
 * "type - order" caption and a chevron in the caller's row. The wrappers place
 * EventSortFilterButton with 20dp padding on a Surface tinted with the theme background.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prileto.CaseEventMappings
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase
import jp.co.prirevia.join.presentation.evmeria.details.LocalEventSortFilter
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter

@Composable
internal fun RowScope.sortFilterLabelLambda() {
    val sortFilter: EventSortFilter = LocalEventSortFilter.current
    // Only the exact literal "allEvents" shows the all-events label; every other value is resolved
    // through CaseEventType.fromValue and the eventTitles map.
    val eventTypeLabel = if (sortFilter.type == "allEvents") {
        stringResource(R.string.join_sorting_all)
    } else {
        // Event types without a mapped title fall back to a generic label
        val eventTitleStringRes = CaseEventMappings.eventTitles[CaseEventType.fromValue(sortFilter.type)]
        stringResource(eventTitleStringRes ?: R.string.join_cases_event_fallback)
    }
    // Any sort order other than ASC selects the new-first string.
    val sortOrderStringRes = stringResource(
        if (sortFilter.sortBy == EventsUseCase.SortOrder.ASC) R.string.join_sorting_old_first else R.string.join_sorting_new_first
    )
    Icon(painterResource(R.drawable.ic_filter), null)
    // The fixed 200dp width keeps the chevron at the same position in the row whatever the caption
    // length.
    Text(
        "$eventTypeLabel - $sortOrderStringRes",
        modifier = Modifier.padding(start = 4.dp).width(200.dp),
        fontSize = 10.sp
    )
    Icon(painterResource(R.drawable.ic_chevron_right), null, modifier = Modifier.padding(start = 4.dp))
}

@Composable
internal fun buttonLambda() {
    EventSortFilterButton(Modifier.padding(20.dp))
}

@Composable
internal fun surfaceLambda() {
    Surface(color = MaterialTheme.colors.background) {
        buttonLambda()
    }
}
