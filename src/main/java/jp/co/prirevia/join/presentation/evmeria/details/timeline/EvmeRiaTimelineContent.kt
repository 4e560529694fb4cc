/*
 * Renders a card that shows a paged timeline of Event items, with a header and a sort/filter
 * button above it. The paging refresh state picks the body: shimmer placeholders while the first
 * load runs, an error placeholder with a code when it fails, or the list once it has finished. The
 * list then shows one row per loaded event and a footer that follows the append state, or a
 * no-info message when nothing was loaded. Event clicks and sort/filter clicks go to the caller's
 * callbacks, and retries go back to the paging items.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import androidx.compose.material.Text
import app.cases.Event
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader
import jp.co.prirevia.join.presentation.common.compose.LoadingItem
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.common.compose.PagingLoadMoreErrorItem
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect
import jp.co.prirevia.join.theme.themedBackground

@Composable
fun EvmeRiaTimelineContent(
    lazyPagedEvents: LazyPagingItems<Event>,
    modifier: Modifier = Modifier,
    onSortFilterClick: () -> Unit = {},
    onEventClick: (Event) -> Unit = {}
) {
    JoinCard(
        modifier = modifier.fillMaxHeight(),
        backgroundColor = MaterialTheme.colors.themedBackground
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CardHeader(
                icon = R.drawable.ic_clock_outlined,
                text = stringResource(R.string.join_cases_section_timeline),
                modifier = Modifier.padding(bottom = 20.dp)
            )

            EventSortFilterButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 20.dp),
                onClick = onSortFilterClick
            )

            // Only the refresh (initial or reloaded) state is checked here; the append state for
            // later pages is handled inside CaseEvents, which is only shown once refresh is
            // NotLoading.
            when (val loadState = lazyPagedEvents.loadState.refresh) {
                LoadState.Loading -> {
                    // Shows three placeholder event rows that share one animated shimmer brush.
                    ShimmerEffect(
                        repeat = 3,
                        content = { brush -> EventPlaceHolder(brush) }
                    )
                }

                is LoadState.Error -> {
                    // Falls back to -1 when the error is not a PagingError, so the placeholder
                    // always gets a code.
                    TimelineLoadingErrorPlaceHolder((loadState.error as? PagingError)?.errorCode ?: -1)
                }

                is LoadState.NotLoading -> {
                    CaseEvents(lazyPagedEvents = lazyPagedEvents, onEventClick = onEventClick)
                }
            }
        }
    }
}

@Composable
private fun CaseEvents(
    lazyPagedEvents: LazyPagingItems<Event>,
    onEventClick: (Event) -> Unit
) {
    // Remembered so the scroll position survives recomposition while new pages arrive.
    val listState = rememberLazyListState()

    //maxHeight set as 500 because the list scroll behaviour is set as infinite and makes the card height as infinite
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(vertical = 16.dp),
        modifier = Modifier.heightIn(max = 500.dp)
    ) {
        if (lazyPagedEvents.itemCount > 0) {
            // Keys by event id so rows keep their identity as pages are added; LazyColumn throws
            // if two events share an id.
            items(lazyPagedEvents.itemCount, key = lazyPagedEvents.itemKey { it.id }) { index ->
                val event = lazyPagedEvents[index] ?: return@items
                EventCell(
                    event = event,
                    displayJoiningStick = index < lazyPagedEvents.itemCount - 1,
                    onEventClick = onEventClick
                )
            }
            // The footer follows the append state: a spinner while the next page loads, a retry
            // item on failure, and nothing otherwise.
            when (val loadState = lazyPagedEvents.loadState.append) {
                is LoadState.Loading -> {
                    item {
                        LoadingItem()
                    }
                }

                is LoadState.Error -> {
                    item {
                        // Retry re-runs the failed page load, and the footer changes as the append
                        // state updates.
                        PagingLoadMoreErrorItem(
                            errorCode = (loadState.error as? PagingError)?.errorCode ?: -1,
                            onRetry = { lazyPagedEvents.retry() }
                        )
                    }
                }

                else -> Unit
            }
        } else {
            // Reached only when refresh has finished with zero items.
            item {
                Text(text = stringResource(R.string.join_cases_timeline_event_no_info))
            }
        }
    }
}
