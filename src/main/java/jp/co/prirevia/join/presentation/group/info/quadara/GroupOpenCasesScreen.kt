/*
 * Shows the group's open cases from GroupQuadaRaViewModel through the shared
 * OpenCasesScreenContent, with an empty search key and no filter. The view model's screen state is
 * collected as Compose state. Each change of the connectivity value restarts an effect that passes
 * the connectivity, the model and that state to GroupOpenCasesScreenRefresh. Case clicks,
 * more-vert clicks and back presses go to the callbacks, which default to top-level values.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import app.cases.Case
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.presentation.common.compose.evmeria.OpenCasesScreenContent
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.group.info.CaseAction

@Composable
fun GroupOpenCasesScreen(
    model: GroupQuadaRaViewModel = viewModel(),
    connectivityState: State<ConnectionState> = connectivityState(),
    onCaseClick: (String) -> Unit = GroupOpenCasesScreenCaseClick,
    onMoreVertClick: (Case) -> Unit = GroupOpenCasesScreenMoreVertClick,
    onBackPress: () -> Unit = GroupOpenCasesScreenBackPress,
) {
    // Any new state the view model emits recomposes the content below.
    val screenState = model.screenState.collectAsState()

    // A load that failed for want of a connection is repeated once the connection is back.
    LaunchedEffect(connectivityState.value) {
        // This also runs on first composition, and a new connectivity value cancels a refresh that
        // is still running before it starts again.
        GroupOpenCasesScreenRefresh(connectivityState, model, screenState)
    }

    // The more-vert button appears only when the model's case action is DETAILS.
    OpenCasesScreenContent(
        state = screenState.value,
        searchKey = "",
        hasFilter = false,
        caseAction = model.caseAction,
        showMoreVert = model.caseAction == CaseAction.DETAILS,
        onCaseClick = onCaseClick,
        onMoreVertClick = onMoreVertClick,
    )

    // System back presses are caught only while this screen is in composition.
    BackHandler(onBack = onBackPress)
}
