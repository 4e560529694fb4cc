package jp.co.prirevia.join.presentation.evmeria.common

import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import app.evmeria.caseaccess.CaseAccessViewModelFactory
import caseinfo2.CaseInfoUpdateViewModelFactory
import app.prileto.StringCallback
import viewmodel.eventsort.EventSortViewModelFactory
import m5.NavHostController
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.addprotocol.registerAddProtocolRoute
import jp.co.prirevia.join.presentation.evmeria.addupdatestep.addUpdateStepDestination
import jp.co.prirevia.join.presentation.evmeria.caseaccess.addCaseAccessRoute
import jp.co.prirevia.join.presentation.evmeria.details.registerAddProtocolStepOnlyScreen
import jp.co.prirevia.join.presentation.evmeria.details.registerEvmeRiaDetailsScreen
import jp.co.prirevia.join.presentation.evmeria.protocolsteps.addProtocolStepsForAddingStepOnlyRoute
import jp.co.prirevia.join.presentation.evmeria.protocolsteps.addProtocolStepsRoute
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.registerShareCaseScreen
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.registerTransferCaseScreen
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.addSortFilterEventsDestination
import jp.co.prirevia.join.presentation.evmeria.update.addCaseInfoUpdateScreen

/**
 * Any CaseScreen can be the first screen through screen, which defaults to DETAILS. Callers must
 * provide LocalViewModelStoreOwner, otherwise checkNotNull throws IllegalStateException. The query
 * callbacks are passed unchanged to the add-protocol, share and transfer screens.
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

    // startDestination is a bare CaseScreen path, so a start screen whose route needs arguments
    // would not match it.
    NavHost(
        navController = navHostController,
        startDestination = screen.path,
    ) {
        // The sort-filter route takes two path segments in the order sortBy.value, then type. The
        // route registered for SORT_FILTER_EVENTS must declare its arguments in the same order.
        registerEvmeRiaDetailsScreen(
            navHostController = navHostController,
            viewModelStoreOwner = viewModelStoreOwner,
            navigationToStepsScreen = { protocolId ->
                navHostController.navigate("${CaseScreen.PROTOCOL_STEPS.path}/$protocolId")
            },
            navigationToAddProtocolScreen = {
                navHostController.navigate(CaseScreen.ADD_PROTOCOL.path)
            },
            navigationToEditCaseScreen = {
                navHostController.navigate(CaseScreen.EDIT.path)
            },
            navigateToSortFilterEvents = { eventSortFilter ->
                navHostController.navigate("${CaseScreen.SORT_FILTER_EVENTS.path}/${eventSortFilter.sortBy.value}/${eventSortFilter.type}")
            },
            navigateToCaseAccessScreen = {
                navHostController.navigate(CaseScreen.CASE_ACCESS.path)
            },
            showSnackbar = showSnackbar,
            showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
            showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction
        )
        registerAddProtocolStepOnlyScreen(
            navHostController = navHostController,
            viewModelStoreOwner = viewModelStoreOwner,
            navigateToAddProtocolStepScreen = { protocolId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP_STEPS.path}/$protocolId")
            },
            showSnackbar = showSnackbar
        )
        // Both step routes take protocolId first, then protocolStepId. Swapping them would open
        // the wrong step without any error.
        addProtocolStepsRoute(
            viewModelStoreOwner = viewModelStoreOwner,
            navigationToAddProtocolStepScreen = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            },
            navigateToEditScreen = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.EDIT_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            }, popBackStack = {
                navHostController.popBackStack()
            }
        )
        addProtocolStepsForAddingStepOnlyRoute(
            viewModelStoreOwner = viewModelStoreOwner,
            navigationToAddProtocolStepScreen = { protocolId, protocolStepId ->
                navHostController.navigate("${CaseScreen.ADD_PROTOCOL_STEP.path}/$protocolId/$protocolStepId")
            }, popBackStack = {
                navHostController.popBackStack()
            }
        )
        addCaseInfoUpdateScreen(
            factory = caseInfoUpdateViewModelFactory,
            showSnackbar = showSnackbar,
            onCaseInfoUpdate = {
                navHostController.popBackStack()
            },
        )
        // After adding a protocol, this screen is removed and a fresh details entry is pushed. If
        // popBackStack returns false because nothing was popped (for example, add-protocol was the
        // start destination), navigateUp is tried instead.
        registerAddProtocolRoute(
            factory = addProtocolViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            onProtocolAdded = {
                if (!navHostController.popBackStack()) {
                    navHostController.navigateUp()
                }
                navHostController.navigate(CaseScreen.DETAILS.path)
            }
        )
        // Adding and editing a step share one view model factory, and each only differs in its
        // route. On completion, both return to the steps list by popping.
        addUpdateStepDestination(
            destinationRoute = CaseScreen.ADD_PROTOCOL_STEP,
            viewModelFactory = addUpdateStepViewModelFactory,
            showSnackbar = showSnackbar,
            onStepAdded = { navHostController.popBackStack() }
        )
        addUpdateStepDestination(
            destinationRoute = CaseScreen.EDIT_PROTOCOL_STEP,
            viewModelFactory = addUpdateStepViewModelFactory,
            showSnackbar = showSnackbar,
            onStepAdded = { navHostController.popBackStack() }
        )
        addCaseAccessRoute(
            viewModelStoreOwner = viewModelStoreOwner,
            caseAccessViewModelFactory = caseAccessViewModelFactory,
            navigationToShareCaseScreen = {
                navHostController.navigate(CaseScreen.SHARE.path)
            },
            navigationToTransferCaseScreen = {
                navHostController.navigate(CaseScreen.TRANSFER.path)
            },
            showSnackbar = showSnackbar,
            popBackStack = { navHostController.popBackStack() }
        )
        // A failed pop means this screen is the only entry, such as when it was the start
        // destination, so close() leaves the whole host instead of doing nothing.
        registerShareCaseScreen(
            viewModelStoreOwner = viewModelStoreOwner,
            shareTransferCaseViewModelFactory = shareTransferCaseViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            popBackStack = { if (!navHostController.popBackStack()) close() }
        )
        // Same rule as the share screen: if there is nothing to pop back to, the host is closed.
        registerTransferCaseScreen(
            viewModelStoreOwner = viewModelStoreOwner,
            shareTransferCaseViewModelFactory = shareTransferCaseViewModelFactory,
            registerOnQueryChangedCallBack = registerOnQueryChangedCallBack,
            unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallBack,
            showSnackbar = showSnackbar,
            popBackStack = { if (!navHostController.popBackStack()) close() }
        )
        // The chosen filter is written into the previous entry's saved state under
        // "selected_event_sort_filter", so the reading screen must use the same key. If there is
        // no previous entry, nothing is stored. Writing and popping are separate callbacks, so the
        // value has to be set before the pop for the previous screen to see it.
        addSortFilterEventsDestination(
            sortFilterEventViewModelFactory = sortFilterEventViewModelFactory,
            onFinished = { sortFilter ->
                navHostController.previousBackStackEntry?.savedStateHandle?.set(
                    "selected_event_sort_filter", sortFilter
                )
            },
            popBackStack = { navHostController.popBackStack() },
        )
    }
}
