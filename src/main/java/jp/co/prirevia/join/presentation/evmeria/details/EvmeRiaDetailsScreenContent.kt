/*
 * Lays out the case details screen: a fixed summary card with tracking options on top, then a
 * scrolling area holding a tab bar and a nested navigation host. Selecting a tab both navigates
 * the local NavController and updates the saved tab state that seeds the tab bar, so the two stay
 * in step. When LocalAddingStepOnly is true, the more-vert menu, tracking options and tab bar are
 * left out and only the navigation host remains. A class of the same name holds navigation and
 * snackbar callbacks and forwards them to EvmeRiaDetailsScreen when invoked.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.cases.Case
import app.cases.ProtocolData
import jp.co.prirevia.join.extensions.navigateSingleTopTo
import jp.co.prirevia.join.presentation.evmeria.common.CaseDetailsTab
import jp.co.prirevia.join.presentation.evmeria.common.LocalAddingStepOnly
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsNavHost
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsNavHostDestination
import jp.co.prirevia.join.presentation.evmeria.details.CaseDetailsTabBar
import jp.co.prirevia.join.presentation.evmeria.tracking.CaseTrackingOptions
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaSummary
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import androidx.navigation.NavHostController

/**
 * Every callback defaults to a no-op, so callers pass only those they handle; of caseInTracking
 * only its id is used.
 */
@Composable
fun EvmeRiaDetailsScreenContent(
    case: Case,
    caseInTracking: Case?,
    onCaseMoreVertClick: () -> Unit = {},
    onProtocolMoreVertClick: (ProtocolData) -> Unit = {},
    onProtocolRightArrowClick: (ProtocolData) -> Unit = {},
    onAddProtocolClick: () -> Unit = {},
    onCaseEditClick: () -> Unit = {},
    onEventSortFilterClick: () -> Unit = {},
    onStartTrackingCaseClick: () -> Unit = {},
    onStopTrackingCaseClick: () -> Unit = {},
    onViewLocationClick: () -> Unit = {},
) {
    val addingStep = LocalAddingStepOnly.current
    // rememberSaveable keeps the chosen tab across recomposition and configuration changes,
    // starting at CLINICAL_INFO.
    var currentTab by rememberSaveable { mutableStateOf(CaseDetailsTab.CLINICAL_INFO) }
    val navController = rememberNavController()
    val scrollState = rememberScrollState()
    // Stops this inner controller from handling system back presses, so back reaches outer
    // handlers instead of popping tab destinations; it runs again on every recomposition.
    navController.enableOnBackPressed(false)

    // Maps each tab to its destination path through navigateSingleTopTo; any other tab value
    // navigates nowhere but still becomes the current tab.
    fun onTabSelected(tab: CaseDetailsTab) {
        when (tab) {
            CaseDetailsTab.CLINICAL_INFO ->
                navController.navigateSingleTopTo(CaseDetailsNavHostDestination.CLINICAL_INFO.path)
            CaseDetailsTab.CASE_INFO ->
                navController.navigateSingleTopTo(CaseDetailsNavHostDestination.CASE_INFO.path)
            CaseDetailsTab.TIMELINE ->
                navController.navigateSingleTopTo(CaseDetailsNavHostDestination.TIMELINE.path)
            else -> {}
        }
        // Set after navigating; the tab bar receives this value as its initial tab.
        currentTab = tab
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EvmeRiaSummary(
            case = case,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
            showMoreVert = !addingStep,
            isClickable = false,
            onMoreVertClick = onCaseMoreVertClick,
        ) {
            // The summary's trailing content holds the tracking options, shown only outside the
            // adding step.
            if (!addingStep)
                // caseInTrackingId is null when no case is being tracked; it is passed with this
                // case's id and open flag.
                CaseTrackingOptions(
                    caseId = case.id,
                    isOpenCase = case.open,
                    caseInTrackingId = caseInTracking?.id,
                    modifier = Modifier.padding(top = 16.dp),
                    onStartTrackingCaseClick = onStartTrackingCaseClick,
                    onStopTrackingCaseClick = onStopTrackingCaseClick,
                    onViewLocationClick = onViewLocationClick,
                )
        }

        // weight(1f) gives this column the height left under the summary, so only the tabs and
        // their content scroll while the summary stays fixed.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!addingStep)
                Box(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Fixed at 300 by 40 dp with 48 dp side padding and aligned to the end of the
                    // full-width box; initialTab comes from the saved tab, so the bar matches the
                    // restored destination.
                    CaseDetailsTabBar(
                        modifier = Modifier
                                .padding(horizontal = 48.dp)
                                .width(300.dp)
                                .height(40.dp)
                                .align(Alignment.CenterEnd),
                        initialTab = currentTab,
                        onTabSelected = ::onTabSelected,
                        )
                }

            // Shares navController with onTabSelected, so tab taps switch which destination this
            // host shows; the protocol, case edit and sort-filter callbacks pass through
            // unchanged.
            CaseDetailsNavHost(
                navHostController = navController,
                onAddProtocolClick = onAddProtocolClick,
                onProtocolMoreVertClick = onProtocolMoreVertClick,
                onProtocolRightArrowClick = onProtocolRightArrowClick,
                onCaseEditClick = onCaseEditClick,
                onEventSortFilterClick = onEventSortFilterClick,
            )
        }
    }
}

/**
 * Bundles every navigation and snackbar callback so the details screen can be passed around as one
 * object and drawn later. Each callback reaches EvmeRiaDetailsScreen unchanged.
 */
class EvmeRiaDetailsScreenContent(
    private val navHostController: NavHostController,
    private val navigateToProtocolStepsScreen: (String) -> Unit,
    private val navigateToAddProtocolScreen: () -> Unit,
    private val navigateToCaseInfoUpdateScreen: () -> Unit,
    private val navigateToEventSortFilterScreen: (EventSortFilter) -> Unit,
    private val navigateToCaseAccessScreen: () -> Unit,
    private val showSnackbar: (String) -> Unit,
    private val showSnackbarWithSettingsAction: (String, String) -> Unit,
    private val showSnackbarWithLocationSettingsAction: (String, String) -> Unit,
) {

    /**
     * The invoke operator lets an instance be called like a composable, as content(); a call with
     * a Case resolves to the function above, one with a NavHostController to this class's
     * constructor.
     */
    @Composable
    operator fun invoke() {
        EvmeRiaDetailsScreen(
            navHostController = navHostController,
            navigateToProtocolStepsScreen = navigateToProtocolStepsScreen,
            navigateToAddProtocolScreen = navigateToAddProtocolScreen,
            navigateToCaseInfoUpdateScreen = navigateToCaseInfoUpdateScreen,
            navigateToEventSortFilterScreen = navigateToEventSortFilterScreen,
            navigateToCaseAccessScreen = navigateToCaseAccessScreen,
            showSnackbar = showSnackbar,
            showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
            showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction,
        )
    }
}
