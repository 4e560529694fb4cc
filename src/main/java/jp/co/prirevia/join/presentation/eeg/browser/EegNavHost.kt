package jp.co.prirevia.join.presentation.eeg.browser

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import jp.co.prirevia.join.presentation.eeg.browser.details.registerCyroLorScreen
import jp.co.prirevia.join.presentation.eeg.browser.list.addEegListScreen
import jp.co.prirevia.join.presentation.eeg.browser.list.EegListViewModel
import cyrolor.CyroLorViewModelFactory

@Composable
fun EegNavHost(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    eegListViewModel: EegListViewModel,
    cyroLorViewModelFactory: CyroLorViewModelFactory,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = EegDestination.List.route,
        modifier = modifier,
    ) {
        addEegListScreen(navHostBuilder = this, viewModel = eegListViewModel, scaffoldState = scaffoldState) { eegExam ->
            navController.navigate("details/${eegExam.tenantId}/${eegExam.id}")
        }

        registerCyroLorScreen(navHostBuilder = this, cyroLorViewModelFactory = cyroLorViewModelFactory)
    }
}
