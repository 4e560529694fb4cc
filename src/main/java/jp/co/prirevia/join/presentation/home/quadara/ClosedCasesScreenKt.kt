/*
 * Shows the paged list of closed cases from the view model. Each time connectivity changes to
 * available, it asks the pager to retry failed loads. Clicks go straight to the caller's
 * callbacks.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.cases.Case
import jp.co.prirevia.join.presentation.common.compose.evmeria.ClosedCasesScreenContent
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun ClosedCasesScreen(
    model: QuadaRaViewModel = viewModel(),
    connectionState: State<ConnectionState> = connectivityState(),
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    // The returned items are tied to this composition, so they update as pages load.
    val pagedCases = model.pagedCases.collectAsLazyPagingItems()
    // Runs again whenever the connection state changes.
    LaunchedEffect(connectionState.value) {
        // Paging's retry() only re-runs loads that ended in an error, so reconnecting when no load
        // has failed reloads nothing.
        if (connectionState.value == ConnectionState.AVAILABLE) pagedCases.retry()
    }

    ClosedCasesScreenContent(
        lazyPagingClosedCases = pagedCases,
        searchKey = "",
        hasFilter = false,
        onCaseClick = onCaseClick,
        onMoreVertClick = onMoreVertClick,
    )
}
