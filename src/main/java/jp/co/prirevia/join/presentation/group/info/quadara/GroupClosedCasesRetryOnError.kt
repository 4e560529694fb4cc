/*
 * Reads the refresh state of the closed-cases pages and, while connected, retries them and asks
 * the view model to fetch settings. Nothing is remembered, so each call while the condition holds
 * triggers both again.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.cases.Case
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

// Retries the closed cases and refetches the settings once the connection is back after a no-connection failure.
private fun GroupClosedCasesRetryOnError(
    lazyPagingClosedCases: LazyPagingItems<Case>,
    connectionState: State<ConnectionState>,
    viewModel: GroupQuadaRaViewModel
) {
    val loadState = lazyPagingClosedCases.loadState.refresh

    val loadStateError = (loadState as? LoadState.Error)?.error

    val pagingError = loadStateError as? PagingError

    // A failure that is not a PagingError, or a refresh that is not in error, leaves this false.
    val noNetworkConnection = pagingError?.errorCode == -2

    if (connectionState.value == ConnectionState.AVAILABLE && noNetworkConnection) {
        lazyPagingClosedCases.retry()
        viewModel.fetchSettings()
    }
}
