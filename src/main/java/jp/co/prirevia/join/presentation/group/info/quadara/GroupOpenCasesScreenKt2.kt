package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.presentation.common.compose.evmeria.OpenCasesScreenContent
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.group.info.CaseAction

@Composable
fun GroupOpenCasesScreen(
    model: GroupQuadaRaViewModel = viewModel(),
    connectivityState: State<Boolean> = connectivityState(),
    onCaseAction: (CaseAction) -> Unit = {},
    onDetailsAction: (CaseAction) -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenState by model.screenState.collectAsState()

    // Keyed on the connectivity value, so it runs on first composition and again on every change,
    // giving the model the initial state as well as each later transition.
    LaunchedEffect(connectivityState.value) {
        model.processEvent(
            if (connectivityState.value) OpenCasesScreen.OnOnline
            else OpenCasesScreen.OnOffline
        )
    }

    OpenCasesScreenContent(
        screenState = screenState,
        groupName = "",
        pinCodeRequired = false,
        action = model.caseAction,
        isDetails = model.caseAction == CaseAction.DETAILS,
        onCaseAction = onCaseAction,
        onDetailsAction = onDetailsAction
    )

    // Intercepts system back while this screen is composed; with the default empty callback, back
    // presses are consumed and do nothing.
    BackHandler(onBack = onBackPressed)
}
