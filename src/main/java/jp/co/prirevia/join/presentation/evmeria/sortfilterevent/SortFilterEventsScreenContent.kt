/*
 * Renders the sort-and-filter panel for case timeline events: a sort-order tab bar, a scrollable
 * list of event types with a check on the chosen one, and an Apply button. Nothing here holds
 * state. What is shown comes from the EventSortFilter passed in, and every tap is passed up
 * through a callback, so the caller must update sortFilter for a new selection to appear. Each
 * type row reports its key string: either "allEvents" or a CaseEventType eventName.
 */
package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import app.prileto.CaseEventMappings

/**
 * All callbacks default to no-ops, so a preview can call this with only a sortFilter.
 */
@Composable
internal fun SortFilterEventsScreenContent(
    sortFilter: EventSortFilter,
    onSortByTabChanged: (order: EventsUseCase.SortOrder) -> Unit = {},
    onEventTypeClick: (text: String) -> Unit = {},
    onApplyClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header : sort by
        Text(
            text = stringResource(R.string.join_case_timeline_sort_time),
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface,
        )
        // Sort content: tabs
        Box(
            modifier = Modifier.fillMaxWidth().height(72.dp),
        ){
            // The tab bar starts on sortFilter.sortBy and reports each tab change as an
            // EventsUseCase.SortOrder through onSortByTabChanged.
            EventSortedByTabBar(
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .width(300.dp)
                    .height(40.dp)
                    .align(Alignment.Center),
                initialTab = sortFilter.sortBy,
                onTabSelected = onSortByTabChanged,
            )
        }
        // Header : event type
        Text(
            text = stringResource(R.string.join_case_timeline_sort_event),
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface,
        )
        // Sort content: Event types
        LazyColumn(
            modifier = Modifier.weight(1f, true),
        ) {
            // The key list is built on every composition of the list. "allEvents" comes first,
            // followed by each CaseEventType eventName in enum order; sortFilter.type is compared
            // against these strings.
            val eventTypeKeys = listOf("allEvents") + CaseEventType.values().map { it.eventName }
            // Each key is its own string, so the keys must be unique: an eventName equal to
            // "allEvents" or to another eventName would give the lazy list a duplicate key.
            items(
                items = eventTypeKeys,
                key = { it },
            ) { eventType ->
                EventTypeCell(
                    eventType = eventType,
                    isSelected = sortFilter.type == eventType,
                    onEventClick = onEventTypeClick,
                )
            }
        }
        // The divider and button sit after the list, which is weighted to fill the leftover
        // height, so they stay at the bottom while the list scrolls.
        Divider()
        JoinButton(
            textRes = R.string.join_action_apply,
            modifier = Modifier
                .padding(16.dp)
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            onClick = onApplyClick,
        )
    }
}

/**
 * Draws one selectable event-type row. A tap passes back the raw key string, not the displayed
 * label.
 */
@Composable
fun EventTypeCell(
    eventType: String,
    isSelected: Boolean,
    onEventClick: (eventType: String) -> Unit,
) {
    // clickable comes before height, so the whole 48dp row responds to taps.
    Row(
        modifier = Modifier
            .clickable { onEventClick(eventType) }
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A key that CaseEventType.fromEventName does not match, or a type with no entry in
        // CaseEventMappings.eventTitles, shows join_cases_event_fallback instead of failing. For
        // example, an unknown key "foo" resolves to null and falls back.
        val text = if (eventType == "allEvents") {
            stringResource(R.string.join_sorting_all)
        } else {
            stringResource(
                CaseEventType.fromEventName(eventType)?.let { CaseEventMappings.eventTitles[it] }
                    ?: R.string.join_cases_event_fallback
            )
        }
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f, true),
            fontSize = 14.sp,
        )
        // The check icon is the only sign of selection. With contentDescription null, it has no
        // spoken label.
        if (isSelected) {
            Icon(
                imageVector = Icons.Filled.Check,
                modifier = Modifier
                    .padding(end = 16.dp),
                contentDescription = null,
            )
        }
    }
}
