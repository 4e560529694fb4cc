/*
 * Shows the open cases held by the view model and runs its refresh again once the device is back
 * online, but only if the last refresh failed with error code -2. The case list and the refresh
 * state are both collected from view-model StateFlows, so the screen recomposes when either
 * changes.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cases.Case
import jp.co.prirevia.join.presentation.common.compose.evmeria.OpenCasesScreenContent
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun OpenCasesScreen(
    model: QuadaRaViewModel = viewModel(),
    connectionState: State<ConnectionState> = connectivityState(),
    onCaseClick: (String) -> Unit = {},
    onMoreVertClick: (Case) -> Unit = {},
) {
    val openCases by model.openCases.collectAsState()
    val openCaseRefreshState by model.readOnlyState.collectAsState()

    // Refresh again once connected if the last refresh ended with error code -2.
    LaunchedEffect(connectionState.value) {
        // The effect is keyed only on connectivity. A refresh that fails with -2 while already
        // online does nothing until the connection state changes again.
        if (connectionState.value == ConnectionState.AVAILABLE && (openCaseRefreshState as? OpenCaseRefreshState.Error)?.errorCode == -2) model.refreshOpenCases()
    }

    OpenCasesScreenContent(
        state = openCases,
        searchKey = "",
        hasFilter = false,
        onCaseClick = onCaseClick,
        onMoreVertClick = onMoreVertClick,
    )
}
