/*
 * Builds the browser's Compose navigation graph, which starts on the list route. The list screen
 * reports a selected id that becomes a preview route. The preview screen receives the share
 * callback and can open the add-case route. The add-case screen is registered last, with no
 * callbacks.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import dicom.Dicom
import dicom2.DicomDetailsViewModelFactory
import jp.co.prirevia.join.presentation.dicom.browser.addcase.addCaseScreen
import jp.co.prirevia.join.presentation.dicom.browser.list.DicomListViewModel
import jp.co.prirevia.join.presentation.dicom.browser.list.dicomListScreen
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination
import jp.co.prirevia.join.presentation.dicom.browser.preview.addDicomPreviewScreen

@Composable
fun DicomNavHost(
    navController: NavHostController,
    dicomListViewModel: DicomListViewModel,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    scaffoldState: ScaffoldState,
    filtersScaffoldState: BottomSheetScaffoldState,
    shareDicom: (Dicom) -> Unit,
    modifier: Modifier = Modifier,
) {
    NavHost(navController, startDestination = DicomDestination.List.route, modifier) {
        dicomListScreen(dicomListViewModel, filtersScaffoldState) {
            // Fills the {dicomId} slot of the Preview route; for example, id 42 navigates to
            // "preview/42".
            navController.navigate("preview/$it")
        }
        addDicomPreviewScreen(scaffoldState, dicomDetailsViewModelFactory, shareDicom) {
            // Pushes the add-case destination onto the back stack above the preview.
            navController.navigate(ExamDetailsDestination.AddCase.route)
        }
        addCaseScreen()
    }
}
