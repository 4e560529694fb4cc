package jp.co.prirevia.join.presentation.evmeria.details.caseinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsNavHostDestination

/**
 * Composing this while caseState is anything but CaseLoadingState.Success throws a
 * ClassCastException.
 */
@Composable
internal fun CaseInformation(
    modifier: Modifier = Modifier,
    viewModel: EvmeRiaViewModel = viewModel(),
    onEditClick: () -> Unit = {},
) {
    // The case is expected to be loaded before this screen is shown
    val caseState = viewModel.caseState.collectAsState().value as CaseResult.Success
    CaseInformationContent(
        case = caseState.case,
        modifier = modifier,
        onEditClick = onEditClick
    )
}

internal fun NavGraphBuilder.caseInformation(
    viewModelStoreOwner: ViewModelStoreOwner,
    modifier: Modifier,
    onEditClick: () -> Unit
) {
    composable(CaseDetailsNavHostDestination.CASE_INFO.path) {
        // Without this, viewModel() would resolve against this destination's own back stack entry.
        // Providing the given owner instead makes CaseInformation receive the
        // EvmeRiaViewModel held by viewModelStoreOwner, shared with any other screen scoped
        // to it.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            CaseInformation(
                modifier = modifier,
                onEditClick = onEditClick
            )
        }
    }
}
