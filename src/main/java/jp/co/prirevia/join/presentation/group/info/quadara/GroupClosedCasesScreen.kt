/*
 * Shows a paged list of closed cases from the view model through the shared closed-cases content,
 * with an empty search key and no filter. It retries a failed initial load when connectivity
 * returns and sends the system back button to onBackPress.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import app.cases.Case

import jp.co.prirevia.join.presentation.common.compose.evmeria.ClosedCasesScreenContent
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun GroupClosedCasesScreen(
    viewModel: GroupQuadaRaViewModel = viewModel(),
    connectionState: State<ConnectionState> = connectivityState(),
    onCaseClick: (String) -> Unit = GroupClosedCasesOnCaseClickDefault,
    onMoreVertClick: (Case) -> Unit = GroupClosedCasesOnMoreVertClickDefault,
    onBackPress: () -> Unit = GroupClosedCasesOnBackPressDefault
) {
    val cases = viewModel.cases.collectAsLazyPagingItems()
    // The effect is keyed on the connection value, so it restarts on each connectivity change.
    // Only a refresh error is retried, not an append or prepend error.
    LaunchedEffect(connectionState.value) {
        // Retries the failed load once the connection is available again
        if (connectionState.value == ConnectionState.AVAILABLE && cases.loadState.refresh is LoadState.Error) {
            cases.retry()
        }
    }
    ClosedCasesScreenContent(
        lazyPagingClosedCases = cases,
        searchKey = "",
        hasFilter = false,
        onCaseClick = onCaseClick,
        onMoreVertClick = onMoreVertClick
    )
    // Intercepts the system back button so that the caller's callback decides what back does.
    BackHandler(onBack = onBackPress)
}
