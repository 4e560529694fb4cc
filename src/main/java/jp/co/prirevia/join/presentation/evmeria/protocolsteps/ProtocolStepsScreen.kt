/*
 * Shows the protocol steps of the current case in two navigation destinations, reading the case
 * from a shared EvmeRiaViewModel. Each route takes a protocolId path segment and renders
 * ProtocolStepsScreen under the caller's ViewModelStoreOwner. The screen collects the view model's
 * case state, binds protocolId into the step callbacks and sends system back to onBackPress.
 */
package jp.co.prirevia.join.presentation.evmeria.protocolsteps

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel

@Composable
fun ProtocolStepsScreen(
    protocolId: String,
    model: EvmeRiaViewModel = viewModel(),
    onProtocolStepAddClick: (protocolId: String, stepId: String) -> Unit = { _, _ -> },
    onProtocolStepEditClick: (protocolId: String, stepId: String) -> Unit = { _, _ -> },
    onBackPress: () -> Unit
) {
    // Recomposes the screen whenever the view model emits a new case state.
    val caseState by model.caseState.collectAsState()
    // Requires the case state to be Success when this composes, or the cast throws. Each callback
    // is remembered with its callback and protocolId as keys, so the content gets the same lambda
    // across recompositions. For protocolId "p1", a click on step "s3" calls the outer callback
    // with ("p1", "s3").
    ProtocolStepsScreenContent(
        (caseState as CaseResult.Success).case,
        protocolId,
        onProtocolStepAddClick = remember(onProtocolStepAddClick, protocolId) {
            { stepId -> onProtocolStepAddClick(protocolId, stepId) }
        },
        onProtocolStepEditClick = remember(onProtocolStepEditClick, protocolId) {
            { stepId -> onProtocolStepEditClick(protocolId, stepId) }
        },
    )
    // While this screen is in the composition, system back calls onBackPress instead of the
    // default handling.
    BackHandler(onBack = onBackPress)
}

fun NavGraphBuilder.addProtocolStepsRoute(
    viewModelStoreOwner: ViewModelStoreOwner,
    onProtocolStepAddClick: (protocolId: String, stepId: String) -> Unit,
    onProtocolStepEditClick: (protocolId: String, stepId: String) -> Unit,
    onBackPress: () -> Unit
) {
    // A destination such as the PROTOCOL_STEPS path followed by /abc yields protocolId "abc".
    // checkNotNull fails fast if the argument is absent.
    composable(
        route = "${CaseScreen.PROTOCOL_STEPS.path}/{protocolId}",
        arguments = listOf(
            navArgument("protocolId") {
                // The segment is read back with getString, so it must be declared as a string.
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val protocolId = checkNotNull(backStackEntry.arguments?.getString("protocolId"))
        // Supplying the caller's store owner makes the default viewModel() in ProtocolStepsScreen
        // return the EvmeRiaViewModel held by that owner, not one scoped to this back-stack
        // entry.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ProtocolStepsScreen(
                protocolId,
                onProtocolStepAddClick = onProtocolStepAddClick,
                onProtocolStepEditClick = onProtocolStepEditClick,
                onBackPress = onBackPress
            )
        }
    }
}

/**
 * Registers the same screen under the ADD_PROTOCOL_STEP_STEPS path. It passes no edit callback, so
 * edit clicks fall to the screen's default no-op.
 */
fun NavGraphBuilder.addProtocolStepsForAddingStepOnlyRoute(
    viewModelStoreOwner: ViewModelStoreOwner,
    onProtocolStepAddClick: (protocolId: String, stepId: String) -> Unit,
    onBackPress: () -> Unit
) {
    composable(
        route = "${CaseScreen.ADD_PROTOCOL_STEP_STEPS.path}/{protocolId}",
        arguments = listOf(
            navArgument("protocolId") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val protocolId = checkNotNull(backStackEntry.arguments?.getString("protocolId"))
        // Uses the same owner substitution as the full route, so both routes read the same
        // view-model state.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ProtocolStepsScreen(
                protocolId,
                onProtocolStepAddClick = onProtocolStepAddClick,
                onBackPress = onBackPress
            )
        }
    }
}
