/*
 * Shows the DICOM preview as one destination of an outer navigation graph. addDicomPreviewScreen
 * registers the preview route, reads the current ViewModelStoreOwner and hands it, with the
 * scaffold, factory and callbacks, to DicomPreviewScreen. DicomPreviewScreen creates its own nav
 * controller and fills the screen with DicomPreviewNavHost. The snackbar host is taken from the
 * outer ScaffoldState, so nested screens post messages into the shared scaffold.
 */
package jp.co.prirevia.join.presentation.dicom.browser.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dicom.Dicom
import dicom2.DicomDetailsViewModelFactory
import jp.co.prirevia.join.presentation.dicom.browser.DicomDestination
import jp.co.prirevia.join.theme.themedSurface

@Composable
fun DicomPreviewScreen(
    scaffoldState: ScaffoldState,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    shareDicom: (Dicom) -> Unit,
    navigateToAddCase: () -> Unit,
    parentViewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // The controller is remembered so the nested back stack survives recomposition. It is a
    // separate controller from the one that holds the preview route, so the preview's sub-screens
    // keep their own back stack.
    val previewNavController = rememberNavController()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.themedSurface),
    ) {
        // Navigation Host
        DicomPreviewNavHost(
            snackbarHostState = scaffoldState.snackbarHostState,
            previewNavController = previewNavController,
            dicomDetailsViewModelFactory = dicomDetailsViewModelFactory,
            shareDicom = shareDicom,
            navigateToAddCase = navigateToAddCase,
            parentViewModelStoreOwner = parentViewModelStoreOwner,
        )
    }
}

fun NavGraphBuilder.addDicomPreviewScreen(
    scaffoldState: ScaffoldState,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    shareDicom: (dicom: Dicom) -> Unit,
    navigateToAddCase: () -> Unit,
) {
    composable(
        route = DicomDestination.Preview.route,
    ) {
        // Inside a composable destination, this owner is the outer graph's back stack entry for
        // the preview route. A null owner throws IllegalStateException here rather than passing
        // null on to the nested host.
        val parentViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
        )

        // The owner read above is passed down so nested destinations can reach the preview entry's
        // view model store, not only their own.
        DicomPreviewScreen(
            scaffoldState = scaffoldState,
            dicomDetailsViewModelFactory = dicomDetailsViewModelFactory,
            shareDicom = shareDicom,
            navigateToAddCase = navigateToAddCase,
            parentViewModelStoreOwner = parentViewModelStoreOwner,
        )
    }
}
