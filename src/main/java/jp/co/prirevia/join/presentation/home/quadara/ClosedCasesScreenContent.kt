/*
 * Wraps ClosedCasesScreen in a composable lambda that captures the view model, connection state
 * and click callbacks, so a caller can hand the screen around as plain content.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.cases.Case
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

@Suppress("ktlint:standard:function-naming")
internal fun closedCasesScreenContent(
    viewModel: QuadaRaViewModel,
    connectionState: State<ConnectionState>,
    onCaseClick: (String) -> Unit,
    onMoreVertClick: (Case) -> Unit,
): @Composable () -> Unit =
    @Composable {
        // Every run of the lambda passes the same captured objects.
        ClosedCasesScreen(
            model = viewModel,
            connectionState = connectionState,
            onCaseClick = onCaseClick,
            onMoreVertClick = onMoreVertClick,
        )
    }
