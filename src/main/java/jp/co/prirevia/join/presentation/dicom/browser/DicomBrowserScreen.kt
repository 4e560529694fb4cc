/*
 * Builds the DICOM browser screen as a bottom-sheet scaffold. The top bar's title and search field
 * follow the current destination of the nested navigation graph, the hidden sheet holds the
 * filters, and the body hosts the navigation graph. Search text and filter choices are written
 * into the list view model's searchState, which then drives search(). A back press first collapses
 * an open filter sheet, then pops the nav stack, and finishes the host only when nothing is left
 * to pop.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dicom.Dicom
import dicom2.DicomDetailsViewModelFactory
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.dicom.browser.list.BrowserState
import jp.co.prirevia.join.presentation.dicom.browser.list.DicomListViewModel
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.DicomFiltersBottomSheet
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.FilterStatusBarAndNavBarSetting
import jp.co.prirevia.join.theme.themedSurface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun DicomBrowserScreen(
    dicomListViewModel: DicomListViewModel,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    finish: () -> Unit,
    shareDicom: (Dicom) -> Unit,
) {
    val navController = rememberNavController()
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Fetch your currentDestination:
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    // Maps the current route to a DicomDestination. While the back stack entry is null or no
    // destination matches the route, List is used, so the title and search flag always resolve.
    val currentScreen = DicomDestination.values()
        .firstOrNull { it.route == currentDestination?.route } ?: DicomDestination.List
    val currentTitle = stringResource(currentScreen.titleRes)

    val uiState by dicomListViewModel.uiState.collectAsState()
    // Keyed on uiState, so the derived flag is rebuilt for each new state. Search is enabled only
    // for a Success state whose isUserSearchDisabled is false, and any other state disables it.
    val isSearchEnable by remember(uiState) {
        derivedStateOf {
            // Copying the delegated uiState into a local val lets the `is` check smart-cast it to
            // BrowserState.Success.
            val listState = uiState
            listState is BrowserState.Success && !listState.isUserSearchDisabled
        }
    }

    // collapse() is a suspending animation, so it runs in the composition-scoped coroutine scope.
    val collapseBottomSheet = {
        coroutineScope.launch {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
    }

    // popBackStack returns false when nothing is left to pop, for example on the start
    // destination, and the finish callback then closes the screen instead.
    val onNavigationButtonClicked: () -> Unit = {
        if (!navController.popBackStack()) finish()
    }
    // Always enabled, so system back is intercepted here. An expanded filter sheet is collapsed
    // first instead of navigating away.
    BackHandler(enabled = true) {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            collapseBottomSheet()
        } else {
            onNavigationButtonClicked()
        }
    }

    FilterStatusBarAndNavBarSetting(bottomSheetScaffoldState)

    // The sheet has zero peek height and gestures turned off, so it stays out of view until it is
    // expanded in code. It closes only through onClose, onApply or back.
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetGesturesEnabled = false,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.background,
        sheetPeekHeight = 0.dp,
        backgroundColor = MaterialTheme.colors.themedSurface,
        sheetContent = {
            DicomFiltersBottomSheet(
                onClose = { collapseBottomSheet() },
                onApply = { modality, examDate ->
                    dicomListViewModel.run {
                        val currentSearchState = searchState.value
                        // The chosen date is compared as epoch seconds, the form searchState
                        // stores, and a null date stays null. State is updated and search() runs
                        // only when the modality or date differs, and the sheet collapses either
                        // way.
                        val isSearchRefreshNeeded = currentSearchState.modality != modality
                                || currentSearchState.examDate != examDate?.toEpochSeconds()
                        if (isSearchRefreshNeeded) {
                            searchState.update {
                                it.copy(modality = modality, examDate = examDate?.toEpochSeconds())
                            }
                            search()
                        }
                    }
                    collapseBottomSheet()
                },
            )
        },
        topBar = {
            JoinAppBar(
                title = currentTitle,
                navigationIcon = {
                    IconButton(onClick = onNavigationButtonClicked) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back_24),
                            tint = MaterialTheme.colors.themedSurface,
                            contentDescription = "back",
                        )
                    }
                },
                searchEnable = currentScreen == DicomDestination.List && isSearchEnable,
                onQueryChanged = { dicomListViewModel.searchState.update { state -> state.copy(patientId = it.ifBlank { null }) } },
                onSearchClicked = { dicomListViewModel.search() }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            DicomNavHost(
                navController = navController,
                dicomListViewModel = dicomListViewModel,
                dicomDetailsViewModelFactory = dicomDetailsViewModelFactory,
                scaffoldState = ScaffoldState(rememberDrawerState(DrawerValue.Closed), bottomSheetScaffoldState.snackbarHostState),
                filtersScaffoldState = bottomSheetScaffoldState,
                shareDicom = shareDicom,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
