/*
 * Builds the nested navigation graph shown inside the DICOM preview, with a details destination
 * and a linked-cases destination. Each callback, the snackbar host and the parent view model owner
 * are passed straight through to those destinations.
 */
package jp.co.prirevia.join.presentation.dicom.browser.preview

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import dicom.Dicom
import dicom2.DicomDetailsViewModelFactory
import jp.co.prirevia.join.presentation.dicom.browser.details.addDicomDetailsDestination
import jp.co.prirevia.join.presentation.dicom.browser.linkedcases.linkedCasesScreen

@Composable
fun DicomPreviewNavHost(
    snackbarHostState: SnackbarHostState,
    previewNavController: NavHostController,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    modifier: Modifier = Modifier,
    shareDicom: (Dicom) -> Unit,
    navigateToAddCase: () -> Unit,
    parentViewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // Navigation state lives in previewNavController, so route changes here stay within this
    // nested host. The graph starts at the route string "details".
    NavHost(
        navController = previewNavController,
        startDestination = ExamDetailsDestination.Details.route,
        modifier = modifier,
    ) {
        // The details destination's share callback receives a nullable Dicom. The safe call
        // forwards it to shareDicom only when it is non-null, so a null value is dropped without
        // any call.
        addDicomDetailsDestination(
            snackbarHostState = snackbarHostState,
            dicomDetailsViewModelFactory = dicomDetailsViewModelFactory,
            shareDicom = { it?.let(shareDicom) },
            parentViewModelStoreOwner = parentViewModelStoreOwner,
        )
        linkedCasesScreen(
            navigateToAddCase = navigateToAddCase,
        )
    }
}
