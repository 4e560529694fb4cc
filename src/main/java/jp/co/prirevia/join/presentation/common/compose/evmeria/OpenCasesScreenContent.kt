/*
 * Renders the open-cases area from an EvmeRiaState. OpenCasesScreenContent picks the view per
 * state: shimmer rows while loading, placeholders when empty or failed, and for a ready state a
 * de-duplicated list passed to OpenCases. OpenCases lays the cases out in a lazy column, one
 * EvmeRiaSummary each, and reports taps outward as the case id or the whole case.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cases.Case
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect
import jp.co.prirevia.join.presentation.group.info.CaseAction

@Composable
fun OpenCases(
    cases: List<Case>,
    showMoreVert: Boolean,
    modifier: Modifier = Modifier,
    caseAction: CaseAction = CaseAction.DETAILS,
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    val lazyListState = rememberLazyListState()
    // DETAILS mode gets no top inset; every other CaseAction gets 8dp above the first item.
    val topPadding = if (caseAction == CaseAction.DETAILS) 0f else 8f
    LazyColumn(modifier = modifier, state = lazyListState, contentPadding = PaddingValues(start = 8.dp, top = topPadding.dp, end = 8.dp)) {
        // Items are keyed by case.id, so ids must be unique in the list, since Compose rejects a
        // repeated key; keys also keep each row's state tied to its case when the list changes.
        items(items = cases, key = { case -> case.id }) { case ->
            EvmeRiaSummary(
                case = case,
                showMoreVert = showMoreVert,
                modifier = Modifier.padding(bottom = 8.dp),
                onCaseClick = { onCaseClick(case.id) },
                onMoreVertClick = { onMoreVertClick(case) }
            )
        }
    }
}

@Composable
fun OpenCasesScreenContent(
    state: EvmeRiaState,
    searchKey: String,
    hasFilter: Boolean,
    modifier: Modifier = Modifier,
    caseAction: CaseAction = CaseAction.DETAILS,
    showMoreVert: Boolean = true,
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    when(state) {
        // Three placeholder rows are shown, each painted with the shimmer brush.
        EvmeRiaState.Loading -> ShimmerEffect(repeat = 3) { brush -> CasePlaceHolder(brush = brush) }
        is EvmeRiaState.Ready -> {
            // Keep only the first case for each id
            val cases = state.cases.distinctBy { it.id }
            OpenCases(
                cases = cases,
                showMoreVert = showMoreVert,
                modifier = modifier,
                caseAction = caseAction,
                onCaseClick = onCaseClick,
                onMoreVertClick = onMoreVertClick
            )
        }
        is EvmeRiaState.Empty -> {
            // A search key of only whitespace counts as not searching.
            EmptyCasePlaceHolder(isOpen = true, isSearching = searchKey.isNotBlank(), hasFilter = hasFilter, caseAction = caseAction)
        }
        is EvmeRiaState.Error -> {
            CaseLoadingErrorPlaceHolder(errorCode = state.errorCode)
        }
        else -> {}
    }
}
