/*
 * Builds the EEG browser navigation graph, which opens on the list route. Choosing an exam in the
 * list navigates to the details route, filled with that exam's tenantId and id. The list screen
 * shares the activity's view model. The details screen receives only the factory.
 */
package jp.co.prirevia.join.presentation.eeg.browser

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import jp.co.prirevia.join.presentation.eeg.browser.details.cyroLorScreen
import jp.co.prirevia.join.presentation.eeg.browser.list.eegListScreen
import jp.co.prirevia.join.presentation.eeg.browser.list.EegListViewModel
import cyrolor.CyroLorViewModelFactory

@Composable
fun EegNavHost(
    navController: NavHostController,
    scaffoldState: BottomSheetScaffoldState,
    eegListViewModel: EegListViewModel,
    cyroLorViewModelFactory: CyroLorViewModelFactory,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = EegDestination.List.route,
        modifier = modifier,
    ) {
        // This string must fit the Details pattern in EegDestination; for example, tenantId 3 and
        // id 42 give details/3/42.
        eegListScreen(eegListViewModel = eegListViewModel, scaffoldState = scaffoldState) { eegExam ->
            navController.navigate("details/${eegExam.tenantId}/${eegExam.id}")
        }

        cyroLorScreen(cyroLorViewModelFactory = cyroLorViewModelFactory)
    }
}
