/*
 * Shows the EEG browser as a bottom-sheet scaffold in which the top bar, the back handler and the
 * filter sheet share one nav controller and the state of EegListViewModel. The current destination
 * comes from the back stack and sets both the bar title and whether search is shown. The sheet's
 * date and the bar's search query write examDate and patientId into the view model's mutable
 * state, and applying a date also collapses the sheet. Screen content comes from EegNavHost, which
 * gets the same controller and scaffold state.
 */
package jp.co.prirevia.join.presentation.eeg.browser

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.FilterStatusBarAndNavBarSetting
import jp.co.prirevia.join.presentation.eeg.browser.list.EegFilter
import jp.co.prirevia.join.presentation.eeg.browser.list.EegListViewModel
import jp.co.prirevia.join.theme.themedSurface
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import cyrolor.CyroLorViewModelFactory

@Composable
fun EegBrowserScreen(
    eegListViewModel: EegListViewModel,
    cyroLorViewModelFactory: CyroLorViewModelFactory,
    finish: () -> Unit,
) {
    val navController = rememberNavController()
    val scaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val backStackEntry by navController.currentBackStackEntryAsState()

    // Falls back to List when there is no back stack entry yet or its route matches no
    // EegDestination, so the title and search flag always have a destination.
    val currentDestination = EegDestination.values()
        .firstOrNull { it.route == backStackEntry?.destination?.route }
        ?: EegDestination.List

    val eegFilter by eegListViewModel.state.collectAsState()
    val currentTitle = stringResource(id = currentDestination.titleRes)

    // popBackStack returns false when nothing can be popped, so at the start destination closing
    // ends the screen through finish.
    val onNavigationButtonClicked = { if (!navController.popBackStack()) finish() }
    // collapse is a suspending animation, so it must run in a coroutine tied to this composition.
    val collapseBottomSheet = { coroutineScope.launch { scaffoldState.bottomSheetState.collapse() } }

    FilterStatusBarAndNavBarSetting(scaffoldState = scaffoldState)
    // Back first closes an expanded filter sheet and navigates or finishes only when the sheet is
    // already collapsed.
    BackHandler {
        when {
            scaffoldState.bottomSheetState.isExpanded -> collapseBottomSheet()
            else -> onNavigationButtonClicked()
        }
    }
    // With gestures disabled and a peek height of zero, the sheet stays hidden until code expands
    // it and closes only through onClose, onApply or back; a blank or null search query is stored
    // as a null patientId so that filter is cleared.
    BottomSheetScaffold(
        sheetContent = {
            EegFilter(
                isExpanded = scaffoldState.bottomSheetState.isExpanded,
                filter = eegFilter,
                onClose = { collapseBottomSheet() },
                onApply = {date ->
                    val selectedDate = date?.let {
                        val calendar = Calendar.getInstance().apply {
                            // clear() resets every field, so the formatted value is midnight of
                            // the chosen day rather than carrying over the current time.
                            clear()
                            set(it.year, it.month, it.day)
                        }
                        // The 'Z' is literal text, and the time is formatted in the device's
                        // default time zone.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .format(calendar.time)
                    }
                    eegListViewModel.mutableState.update {
                        // A null date stores a null examDate, removing the date filter.
                        it.copy(examDate = selectedDate)
                    }
                    collapseBottomSheet()
                }
            )
        },
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = currentTitle,
                navigationIcon = {
                    IconButton(onClick = onNavigationButtonClicked) {
                        Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
                    }
                },
                searchEnable = currentDestination == EegDestination.List,
                onQueryChanged = {},
                onSearchClicked = {
                    eegListViewModel.mutableState.update { state ->
                        state.copy(patientId = it?.ifBlank { null })
                    }
                }
            )
        },
        sheetGesturesEnabled = false,
        sheetShape = RectangleShape,
        sheetBackgroundColor = MaterialTheme.colors.background,
        sheetPeekHeight = 0.dp,
        backgroundColor = MaterialTheme.colors.themedSurface,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = it)
        ) {
            // Navigation inside the host changes the back stack entry read above, which updates
            // the title and search flag.
            EegNavHost(
                navController = navController,
                scaffoldState = scaffoldState,
                eegListViewModel = eegListViewModel,
                cyroLorViewModelFactory = cyroLorViewModelFactory
            )
        }
    }
}
