/*
 * Binds one view model, one connection state and three callbacks into a parameterless composable,
 * so each invocation renders GroupClosedCasesScreen with those same captured arguments.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.cases.Case
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

private class GroupClosedCasesScreenRecompose(
    private val viewModel: GroupQuadaRaViewModel,
    private val connectionState: State<ConnectionState>,
    private val onCaseClick: (caseId: String) -> Unit,
    private val onMoreVertClick: (case: Case) -> Unit,
    private val onBackPress: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // The State holder itself is passed, not its value, so the screen reads the current
        // connection state when it composes.
        GroupClosedCasesScreen(
            viewModel = viewModel,
            connectionState = connectionState,
            onCaseClick = onCaseClick,
            onMoreVertClick = onMoreVertClick,
            onBackPress = onBackPress
        )
    }
}
