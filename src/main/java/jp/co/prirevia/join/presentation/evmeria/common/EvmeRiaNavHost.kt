/*
 * Builds the navigation graph for the case screens: one NavHost, driven by the caller's
 * NavHostController, that starts at the route given by screen. Each destination is registered by a
 * builder extension that gets its view model factory or the shared ViewModelStoreOwner, plus
 * lambdas that turn user actions into route strings made from CaseScreen paths and path-segment
 * arguments. Snackbar and query callbacks from the caller pass straight through. Back presses pop
 * the stack and fall back to navigateUp or the caller's close when nothing is popped. The
 * sort/filter screen sends its choice back through the previous entry's SavedStateHandle.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import app.evmeria.caseaccess.CaseAccessViewModelFactory
import caseinfo2.CaseInfoUpdateViewModelFactory
import app.prileto.StringCallback
import viewmodel.eventsort.EventSortViewModelFactory
import androidx.navigation.NavHostController
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.addprotocol.addProtocolScreen
import jp.co.prirevia.join.presentation.evmeria.addupdatestep.addUpdateStepScreen
import jp.co.prirevia.join.presentation.evmeria.caseaccess.caseAccessScreen
import jp.co.prirevia.join.presentation.evmeria.details.evmeRiaDetailsScreenForAddingStepOnly
import jp.co.prirevia.join.presentation.evmeria.details.evmeRiaDetailsScreen
import jp.co.prirevia.join.presentation.evmeria.protocolsteps.addProtocolStepsForAddingStepOnlyRoute
import jp.co.prirevia.join.presentation.evmeria.protocolsteps.addProtocolStepsRoute
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.registerShareCaseScreen
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.registerTransferCaseScreen
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.sortFilterEventsScreen
import jp.co.prirevia.join.presentation.evmeria.update.addCaseInfoUpdateScreen

/**
 * The caller owns the factories and callbacks, and this function only hands them to destinations.
 * It must run inside a composition that provides a LocalViewModelStoreOwner, otherwise
 * checkNotNull throws IllegalStateException with the message below.
 */
@Composable
fun EvmeRiaNavHost(
    navHostController: NavHostController,
    addProtocolViewModelFactory: AddProtocolViewModelFactory,
    caseInfoUpdateViewModelFactory: CaseInfoUpdateViewModelFactory,
    addUpdateStepViewModelFactory: AddUpdateStepViewModelFactory,
    shareTransferCaseViewModelFactory: ShareTransferCaseViewModelFactory,
    sortFilterEventViewModelFactory: EventSortViewModelFactory,
    caseAccessViewModelFactory: CaseAccessViewModelFactory,
    screen: CaseScreen = CaseScreen.DETAILS,
    registerOnQueryChangedCallBack: (StringCallback) -> Unit,
    unregisterOnQueryChangedCallBack: () -> Unit,
    showSnackbar: (String) -> Unit = {},
    showSnackbarWithSettingsAction: (String, String) -> Unit,
    showSnackbarWithLocationSettingsAction: (String, String) -> Unit,
    close: () -> Unit = {}
) {
    // View model store owner handed on to the nested screens
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The start destination decides which entry sits at the bottom of the stack. For example,
    // screen = CaseScreen.SHARE leaves nothing under the share screen, which is when its close
    // fallback can run.
    NavHost(
        navController = navHostController,
        startDestination = screen.path,
    ) {
        // Route arguments are appended as path segments. For example, protocolId 42 gives
        // "<PROTOCOL_STEPS path>/42". The sort/filter route puts sortBy.value first and type
        // second, and that order must match the pattern declared by sortFilterEventsScreen.
        evmeRiaDetailsScreen(
            navHostController = navHostController,
            viewModelStoreOwner = viewModelStoreOwner,
            navigateToProtocolStepsScreen = { protocolId ->
                navHostController.navigate("${CaseScreen.PROTOCOL_STEPS.path}/$protocolId")
            },
            navigateToAddProtocolScreen = {
                navHostController.navigate(CaseScreen.ADD_PROTOCOL.path)
            },
            navigateToCaseInfoUpdateScreen = {
                navHostController.navigate(CaseScreen.EDIT.path)
            },
            navigateToEventSortFilterScreen = { eventSortFilter: EventSortFilter ->
                navHostController.navigate("${CaseScreen.SORT_FILTER_EVENTS.path}/${eventSortFilter.sortBy.value}/${eventSortFilter.type}")
            },
            navigateToCaseAccessScreen = {
                navHostController.navigate(CaseScreen.CASE_ACCESS.path)
            },
            showSnackbar = showSnackbar,
            showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
            showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction
        )
        // Details variant for adding steps only. A protocol tap goes to ADD_PROTOCOL_STEP_STEPS
        // instead of PROTOCOL_STEPS, and no add-protocol, edit, sort or access links are wired.
        evmeRiaDetailsScreenForAddingStepOnly(
            navHostController = navHostController,
            viewModelStoreOwner = viewModelStoreOwner,
            navigateToProtocolStepsScreen = { protocolId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP_STEPS.path}/$protocolId")
            },
            showSnackbar = showSnackbar
        )
        // Add and edit both pass the protocol and step ids as two segments. For example, protocol
        // 7 and step 3 give ".../7/3" under ADD_PROTOCOL_STEP or EDIT_PROTOCOL_STEP.
        addProtocolStepsRoute(
            viewModelStoreOwner = viewModelStoreOwner,
            onProtocolStepAddClick = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            },
            onProtocolStepEditClick = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.EDIT_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            }, onBackPress = {
                navHostController.popBackStack()
            }
        )
        // Same add target as the full steps list, but with no edit callback.
        addProtocolStepsForAddingStepOnlyRoute(
            viewModelStoreOwner = viewModelStoreOwner,
            onProtocolStepAddClick = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            }, onBackPress = {
                navHostController.popBackStack()
            }
        )
        // Gets only its factory, not the shared store owner, and back simply pops.
        addCaseInfoUpdateScreen(
            caseInfoUpdateViewModelFactory = caseInfoUpdateViewModelFactory,
            showSnackbar = showSnackbar,
            onBackPress = {
                navHostController.popBackStack()
            },
        )
        // Back first tries to pop, then always navigates to DETAILS. For example, the stack
        // [DETAILS, ADD_PROTOCOL] is popped to [DETAILS] and then becomes [DETAILS, DETAILS].
        addProtocolScreen(
            addProtocolViewModelFactory = addProtocolViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onBackPress = {
                if (!navHostController.popBackStack()) {
                    // Runs only when popBackStack reports that nothing was popped.
                    navHostController.navigateUp()
                }
                navHostController.navigate(CaseScreen.DETAILS.path)
            }
        )
        // The same builder is registered twice, and caseScreen tells the two apart. Both the steps
        // lists navigate to ADD_PROTOCOL_STEP, and the full list also navigates to
        // EDIT_PROTOCOL_STEP, so both registrations must stay.
        addUpdateStepScreen(
            caseScreen = CaseScreen.ADD_PROTOCOL_STEP,
            addUpdateStepViewModelFactory = addUpdateStepViewModelFactory,
            showSnackbar = showSnackbar,
            onBackPress = { navHostController.popBackStack() }
        )
        // Edit registration, reached only from the full steps list's edit callback.
        addUpdateStepScreen(
            caseScreen = CaseScreen.EDIT_PROTOCOL_STEP,
            addUpdateStepViewModelFactory = addUpdateStepViewModelFactory,
            showSnackbar = showSnackbar,
            onBackPress = { navHostController.popBackStack() }
        )
        // The share and transfer links take no route arguments.
        caseAccessScreen(
            viewModelStoreOwner = viewModelStoreOwner,
            caseAccessViewModelFactory = caseAccessViewModelFactory,
            navigateToCaseShareScreen = {
                navHostController.navigate(CaseScreen.SHARE.path)
            },
            navigateToCaseTransferScreen = {
                navHostController.navigate(CaseScreen.TRANSFER.path)
            },
            showSnackbar = showSnackbar,
            onBackPress = { navHostController.popBackStack() }
        )
        // If popping removes nothing, control goes back to the caller through close instead of
        // leaving an empty host.
        registerShareCaseScreen(
            viewModelStoreOwner = viewModelStoreOwner,
            shareTransferCaseViewModelFactory = shareTransferCaseViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onBackPress = { if (!navHostController.popBackStack()) close() }
        )
        // Same back rule as the share screen: pop, or call close when nothing was popped.
        registerTransferCaseScreen(
            viewModelStoreOwner = viewModelStoreOwner,
            shareTransferCaseViewModelFactory = shareTransferCaseViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onBackPress = { if (!navHostController.popBackStack()) close() }
        )
        // The choice is stored under "selected_event_sort_filter" on the entry below this one, so
        // the reading screen must use the same key. setResult must run before the pop, because
        // afterwards previousBackStackEntry points at a different entry. With no previous entry,
        // the safe calls store nothing.
        sortFilterEventsScreen(
            sortFilterEventViewModelFactory = sortFilterEventViewModelFactory,
            setResult = { sortFilter ->
                navHostController.previousBackStackEntry?.savedStateHandle?.set(
                    "selected_event_sort_filter", sortFilter
                )
            },
            onBackPress = { navHostController.popBackStack() },
        )
    }
}
