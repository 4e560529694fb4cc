/*
 * Checks the refresh state of the paged closed-cases list and asks the list to retry when both the
 * connection state and the error code allow it.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.cases.Case
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

internal fun closedCasesPagingEffect(
    lazyPagingClosedCases: LazyPagingItems<Case>,
    connectionState: State<ConnectionState>,
) {
    // Retry a refresh that failed with error code -2 once the connection is available again
    val refresh = lazyPagingClosedCases.loadState.refresh
    // A refresh that is loading or not loading, or an error that is not a PagingError, ends the
    // call here without a retry.
    val error = (refresh as? LoadState.Error)?.error as? PagingError ?: return

    if (connectionState.value == ConnectionState.AVAILABLE &&
        error.errorCode == -2
    ) {
        lazyPagingClosedCases.retry()
    }
}
