/*
 * Hosts a nested navigation graph for the EEG details area, using the passed controller and
 * starting at ExamDetailsDestination.Details.route. Only eegInfoScreen receives the shared
 * CyroLorViewModel, so its state reaches that screen and not linkedCasesScreen.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination
import jp.co.prirevia.join.presentation.eeg.browser.details.info.eegInfoScreen
import jp.co.prirevia.join.presentation.eeg.browser.details.linkedcases.linkedCasesScreen

@Composable
fun CyroLorNavHost(
    detailsNavHostController: NavHostController,
    cyroLorViewModel: CyroLorViewModel,
) {
    NavHost(
        navController = detailsNavHostController,
        startDestination = ExamDetailsDestination.Details.route,
    ) {
        eegInfoScreen(cyroLorViewModel)
        linkedCasesScreen()
    }
}
