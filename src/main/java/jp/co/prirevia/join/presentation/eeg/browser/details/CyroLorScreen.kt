/*
 * Builds the EEG details screen and registers it in an outer navigation graph. When
 * EegDestination.Details.route is entered, cyroLorScreen creates a CyroLorViewModel through the
 * given factory and passes it to CyroLorScreen. CyroLorScreen owns an inner navigation controller
 * and hands it, with the view model, to CyroLorNavHost inside a full-size themed column.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import jp.co.prirevia.join.presentation.eeg.browser.EegDestination
import jp.co.prirevia.join.theme.themedSurface
import cyrolor.CyroLorViewModelFactory

@Composable
fun CyroLorScreen(viewModel: CyroLorViewModel) {
    // The inner controller is remembered so it survives recomposition, and it is a new controller
    // kept apart from the one that drives the outer graph.
    val detailsNavHostController = rememberNavController()
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.themedSurface),
    ) {
        CyroLorNavHost(
            detailsNavHostController = detailsNavHostController,
            cyroLorViewModel = viewModel,
        )
    }
}

fun NavGraphBuilder.cyroLorScreen(cyroLorViewModelFactory: CyroLorViewModelFactory) {
    composable(
        route = EegDestination.Details.route,
    ) {
        val viewModel = viewModel<CyroLorViewModel>(factory = cyroLorViewModelFactory)
        CyroLorScreen(viewModel = viewModel)
    }
}
