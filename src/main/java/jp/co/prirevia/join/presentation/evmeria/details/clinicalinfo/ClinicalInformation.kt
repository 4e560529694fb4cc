/*
 * Renders the clinical-information tab of a case-details screen and registers it as a navigation
 * destination. The NavGraphBuilder extension adds a route that provides a caller-supplied
 * ViewModelStoreOwner and then calls the composable. The composable reads the current case from
 * the shared EvmeRiaViewModel and hands it, with the three click callbacks, to
 * ClinicalInformationContent.
 */
package jp.co.prirevia.join.presentation.evmeria.details.clinicalinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.cases.ProtocolData
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsNavHostDestination

@Composable
fun ClinicalInformation(
    modifier: Modifier = Modifier,
    viewModel: EvmeRiaViewModel = viewModel(),
    onAddProtocolClick: () -> Unit = {},
    onMoreVertClick: (ProtocolData) -> Unit = {},
    onRightArrowClick: (ProtocolData) -> Unit = {},
) {
    // collectAsState recomposes this function whenever caseState emits a new value.
    val caseState = viewModel.caseState.collectAsState().value
    // Requires the state to already be CaseResult.Success; any other state makes this cast throw
    // during composition.
    val currentCase = (caseState as CaseResult.Success).case

    ClinicalInformationContent(
        case = currentCase,
        modifier = modifier,
        onAddProtocolClick = onAddProtocolClick,
        onMoreVertClick = onMoreVertClick,
        onRightArrowClick = onRightArrowClick,
    )
}

/**
 * The callbacks are forwarded unchanged, so the caller decides how each click is handled.
 */
fun NavGraphBuilder.clinicalInformation(
    viewModelStoreOwner : ViewModelStoreOwner,
    modifier: Modifier,
    onAddProtocolClick: () -> Unit,
    onMoreVertClick: (ProtocolData) -> Unit,
    onRightArrowClick: (ProtocolData) -> Unit,
) {
    composable(route = CaseDetailsNavHostDestination.CLINICAL_INFO.path) {
        // Without this, the default viewModel() would be scoped to this destination's back stack
        // entry. Providing the given owner makes it resolve that owner's EvmeRiaViewModel
        // instead.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            // No viewModel argument is passed here, so the default viewModel() resolves through
            // the owner provided above.
            ClinicalInformation(
                modifier = modifier,
                onAddProtocolClick = onAddProtocolClick,
                onMoreVertClick = onMoreVertClick,
                onRightArrowClick = onRightArrowClick
            )
        }
    }
}
