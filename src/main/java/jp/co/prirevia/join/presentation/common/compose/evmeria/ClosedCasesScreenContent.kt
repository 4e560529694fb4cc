/*
 * Renders the closed-cases tab from a paged source of `Case` items. `ClosedCasesScreenContent`
 * picks the whole screen from the paging refresh state: shimmer placeholders while loading, an
 * error placeholder on failure, and the list once loading has finished. On that last branch
 * `ClosedCases` shows either a `LazyColumn` of case summaries with a load-more footer, or an
 * empty-state placeholder when no items are loaded. Both click callbacks are handed through
 * unchanged to each summary.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.cases.Case
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.presentation.common.compose.PagingLoadMoreErrorItem
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect

@Composable
fun ClosedCases(
    lazyPagingClosedCases: LazyPagingItems<Case>,
    searchKey: String,
    hasFilter: Boolean,
    modifier: Modifier = Modifier,
    onCaseClick: (caseId: String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    // Remembered outside the branch so the scroll position survives the empty state
    val lazyListState = rememberLazyListState()
    // A count of zero after a finished refresh means there are no results, so the empty
    // placeholder is shown instead of the list.
    if (lazyPagingClosedCases.itemCount > 0) {
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
        ) {
            // Each row is keyed by the case id, so ids must be unique across all loaded pages or
            // the lazy list rejects the duplicate key.
            items(
                count = lazyPagingClosedCases.itemCount,
                key = lazyPagingClosedCases.itemKey { item ->
                    item.id
                }
            ) { index ->
                val case = lazyPagingClosedCases[index]
                // Indexing the paging items also asks Paging to load more near the end; a null
                // slot is an unloaded placeholder and draws nothing.
                if (case != null) {
                    EvmeRiaSummary(
                        case = case,
                        modifier = Modifier.padding(bottom = 8.dp),
                        showDetails = false,
                        onCaseClick = { onCaseClick(case.id) },
                        onMoreVertClick = { onMoreVertClick(case) },
                    )
                }
            }

            // The footer follows the append state: a spinner while the next page loads, a retry
            // row if it failed, and nothing otherwise.
            when (val append = lazyPagingClosedCases.loadState.append) {
                is LoadState.Loading -> {
                    item {
                        CircularProgressIndicator()
                    }
                }

                is LoadState.Error -> {
                    item {
                        // Errors that are not a `PagingError` show code -1; retry re-runs the
                        // failed page load.
                        PagingLoadMoreErrorItem(
                            errorCode = (append.error as? PagingError)?.errorCode ?: -1,
                            onRetry = { lazyPagingClosedCases.retry() },
                        )
                    }
                }

                else -> {}
            }
        }
    } else {
        // A search key of only whitespace, such as "  ", counts as not searching.
        EmptyCasePlaceHolder(
            isOpen = false,
            isSearching = searchKey.isNotBlank(),
            hasFilter = hasFilter,
        )
    }
}

@Composable
fun ClosedCasesScreenContent(
    lazyPagingClosedCases: LazyPagingItems<Case>,
    searchKey: String,
    hasFilter: Boolean,
    modifier: Modifier = Modifier,
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    // Every refresh that is loading swaps the whole list for three shimmer placeholders, not only
    // the first load.
    when (val refresh = lazyPagingClosedCases.loadState.refresh) {
        LoadState.Loading -> {
            ShimmerEffect(repeat = 3) { brush ->
                CasePlaceHolder(brush)
            }
        }

        is LoadState.Error -> {
            // As with append errors, a non-`PagingError` failure is shown with code -1.
            CaseLoadingErrorPlaceHolder((refresh.error as? PagingError)?.errorCode ?: -1)
        }

        is LoadState.NotLoading -> {
            ClosedCases(
                lazyPagingClosedCases = lazyPagingClosedCases,
                searchKey = searchKey,
                hasFilter = hasFilter,
                modifier = modifier,
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick,
            )
        }

        else -> {}
    }
}
