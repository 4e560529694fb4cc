/*
 * Shows the details of one loaded case and routes every user action on it. The screen collects the
 * view model's flows into Compose state. It also keeps local state for which dialog is open: the
 * options menu, the close/reopen confirmation, the tracking confirmation or the main protocol
 * confirmation. Click callbacks change that state, call the view model, start activities or a
 * service, or call navigation lambdas supplied by the caller. Dialogs are drawn after the content
 * from that same state, so a callback that sets a value makes its dialog appear on the next
 * recomposition. Two NavGraphBuilder extensions register the screen under two routes.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import android.Manifest
import android.content.Intent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseResult
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionsDialog
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.evmeria.common.Navigation
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.consumeResult
import jp.co.prirevia.join.presentation.common.compose.highlightTexts
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService

import app.cases.ProtocolData
import app.messages.OneTimeUiEvent

import kotlinx.coroutines.flow.collectLatest

/**
 * This default is used when no provider is present. The screen provides the view model's current
 * sort/filter here, so nested content can read it without a parameter.
 */
val LocalEventSortFilter = staticCompositionLocalOf { EventSortFilter() }

/**
 * Outside the screen's provider this is false; inside it, the screen supplies the value it
 * collects from the view model's loading flow.
 */
val LocalIsMemberOfOwnerGroup = staticCompositionLocalOf { false }

/**
 * Every parameter except navHostController has a default, so callers can leave out hooks they do
 * not support; a left-out hook makes the matching action do nothing. The default view model
 * resolves through LocalViewModelStoreOwner, which both graph builders below override.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EvmeRiaDetailsScreen(
    viewModel: EvmeRiaViewModel = viewModel(),
    navHostController: NavHostController,
    navigateToProtocolStepsScreen: (String) -> Unit = {},
    navigateToAddProtocolScreen: () -> Unit = {},
    navigateToCaseInfoUpdateScreen: () -> Unit = {},
    navigateToEventSortFilterScreen: (EventSortFilter) -> Unit = {},
    navigateToCaseAccessScreen: () -> Unit = {},
    connectionState: State<ConnectionState> = connectivityState(),
    showSnackbar: (String) -> Unit = {},
    showSnackbarWithSettingsAction: (String, String) -> Unit = { _, _ -> },
    showSnackbarWithLocationSettingsAction: (String, String) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each collectAsState subscribes to a view model flow and recomposes the screen when that flow
    // emits.
    val caseLoadingState = viewModel.caseState.collectAsState()
    val settingEnabled = viewModel.settingEnabled.collectAsState()
    val isAdmin = viewModel.isAdmin.collectAsState()
    val eventSortFilter = viewModel.sortFilter.collectAsState()
    val isMemberOfOwnerGroup = viewModel.loading.collectAsState()
    val isUpdating = viewModel.isUpdating.collectAsState()
    // This is kept as a State object rather than read here, so dialogs and callbacks read its
    // current value when they run. Null is treated as no case being tracked.
    val caseInTracking = viewModel.locationState

    // A non-null value means the options menu is open; the Navigation subtype decides whether it
    // lists case or protocol options.
    val currentOptionDialog = remember { mutableStateOf<Navigation?>(null) }
    val caseStatusChangeDialogShowing = remember { mutableStateOf(false) }
    // A non-null protocol opens the set-as-main confirmation for it; dismissing clears it.
    val clickedMainProtocol = remember { mutableStateOf<ProtocolData?>(null) }

    val caseLocationTrackingDialogShowing = remember { mutableStateOf(false) }

    // Callbacks are remembered with the state holders they capture as keys, so the same lambda
    // instance is passed down while those holders stay the same.
    val onCaseMoreVertClick: () -> Unit = remember(currentOptionDialog, caseLoadingState) {
        {
            // This is reached only from the content, which is composed only for a Success state,
            // so the cast holds whenever the button is shown.
            currentOptionDialog.value = Navigation.CaseOptions(
                (caseLoadingState.value as CaseResult.Success).case
            )
        }
    }
    val onProtocolMoreVertClick: (ProtocolData) -> Unit = remember(currentOptionDialog) {
        { protocolData ->
            currentOptionDialog.value = Navigation.ProtocolOptions(protocolData)
        }
    }
    val onProtocolRightArrowClick: (ProtocolData) -> Unit = remember(navigateToProtocolStepsScreen) {
        { protocolData ->
            navigateToProtocolStepsScreen(protocolData.protocolId)
        }
    }
    // The case state is read at click time: an open case is closed and a closed one is reopened.
    // Nothing happens if the case is not loaded.
    val onCaseStatusChangeClick: () -> Unit = {
        val evmeRia = (caseLoadingState.value as? CaseResult.Success)?.case
        evmeRia?.let {
            if (evmeRia.open) {
                viewModel.closeCase()
            } else {
                viewModel.reopenCase()
            }
        }
    }

    val dismissOptionDialog: () -> Unit = remember(currentOptionDialog) {
        { currentOptionDialog.value = null }
    }
    val dismissCaseStatusChangeDialog: () -> Unit =
        remember(caseStatusChangeDialogShowing) { { caseStatusChangeDialogShowing.value = false } }
    val showCaseLocationTrackingDialog: () -> Unit =
        remember(caseLocationTrackingDialogShowing) { { caseLocationTrackingDialogShowing.value = true } }
    val dismissCaseLocationTrackingDialog: () -> Unit =
        remember(caseLocationTrackingDialogShowing) { { caseLocationTrackingDialogShowing.value = false } }
    // The location provider is checked first. If it is off, no service starts and the snackbar
    // offers a settings action instead.
    val startTracking: () -> Unit = {
        if (
            viewModel.caseLocationTracker.isLocationProviderEnabled()
        ) {
            val evmeRia =
                (caseLoadingState.value as CaseResult.Success).case
            // The tracker service is started with the case id under the CASE_ID extra before the
            // view model's tracker is told which case to track.
            context.startService(
                Intent(
                    context,
                    CaseLocationTrackerService::class.java
                ).apply {
                    putExtra("CASE_ID", evmeRia.id)
                }
            )

            viewModel.caseLocationTracker.startTracking(evmeRia)
        } else {
            showSnackbarWithLocationSettingsAction(
                context.getString(R.string.ossettings_location_services_off),
                context.getString(R.string.settings)
            )
        }
    }
    val stopTracking: () -> Unit = {
        viewModel.caseLocationTracker.stopTracking()
    }
    val dismissMainProtocolUpdateDialog: () -> Unit =
        remember(clickedMainProtocol) { { clickedMainProtocol.value = null } }
    val updateMainProtocol: (ProtocolData) -> Unit = {
        viewModel.updateMainProtocol(it.protocolId, it.name)
    }
    // Missing case data falls back to empty identifier and tenant strings rather than skipping the
    // launch.
    val openDicomBrowserActivity: () -> Unit = {
        val evmeRia = (caseLoadingState.value as? CaseResult.Success)?.case
        context.startActivity(
            DicomBrowserActivity.createIntent(
                context,
                evmeRia?.information?.identifier ?: "",
                evmeRia?.ownerTenantId ?: ""
            )
        )
    }
    // Every branch ends by closing the menu, so the menu and a follow-up dialog are never open
    // together. Close and reopen open the same confirmation; its wording is chosen from the case's
    // open flag when it is drawn.
    val onOptionDialogItemClick: (String) -> Unit = remember(
        navigateToCaseAccessScreen,
        caseStatusChangeDialogShowing,
        openDicomBrowserActivity,
        currentOptionDialog,
        navigateToProtocolStepsScreen,
        clickedMainProtocol,
        dismissOptionDialog
    ) {
        { itemId ->
            when (itemId) {
                EvmeRiaOptionDialog.MANAGE_CASE_ACCESS.id ->
                    navigateToCaseAccessScreen()

                EvmeRiaOptionDialog.CLOSE_CASE.id ->
                    caseStatusChangeDialogShowing.value = true

                EvmeRiaOptionDialog.REOPEN_CASE.id ->
                    caseStatusChangeDialogShowing.value = true

                EvmeRiaOptionDialog.DICOM.id -> openDicomBrowserActivity()

                // This acts only when the open menu is a protocol menu; for a case menu the cast
                // yields null and nothing navigates.
                EvmeRiaOptionDialog.VIEW_PROTOCOL_STEPS.id ->
                    (currentOptionDialog.value as? Navigation.ProtocolOptions)?.protocolData?.protocolId?.let {
                        navigateToProtocolStepsScreen(it)
                    }

                // The protocol is read from the menu state here, before dismissOptionDialog clears
                // that state.
                EvmeRiaOptionDialog.SET_AS_MAIN.id ->
                    clickedMainProtocol.value =
                        (currentOptionDialog.value as? Navigation.ProtocolOptions)?.protocolData
            }
            dismissOptionDialog()
        }
    }
    // This handles the system permission prompt's result. A grant opens the tracking confirmation
    // at once; a denial posts a one-time UI event to the view model.
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        onPermissionResult = { granted ->
            if (granted) {
                showCaseLocationTrackingDialog()
            } else {
                viewModel.replaceMessage(
                    OneTimeUiEvent(
                        1004,
                        null
                    )
                )
            }
        },
    )
    // Tracking needs a connection that is neither unavailable nor unknown; otherwise only a
    // no-connectivity snackbar shows. With a connection, the dialog opens if fine location is
    // already granted. If not, the permission request is launched and its result is handled above.
    val onStartTrackingCaseClick: () -> Unit = {
        if (connectionState.value != ConnectionState.UNAVAILABLE && connectionState.value != ConnectionState.UNKNOWN) {
            if (locationPermissionState.status.isGranted) {
                showCaseLocationTrackingDialog()
            } else {
                if (
                    !locationPermissionState.status.isGranted
                ) {
                    locationPermissionState.launchPermissionRequest()
                }
            }
        } else {
            val noConnectivity = context.getString(R.string.no_connectivity)
            showSnackbar(noConnectivity)
        }
    }
    // The locations activity opens with the case id under the case_id extra; nothing happens
    // before the case loads.
    val onViewLocationClick: () -> Unit = {
        val evmeRia =
            (caseLoadingState.value as? CaseResult.Success)?.case
        evmeRia?.let {
            val caseId = it.id
            context.startActivity(
                Intent(context, CaseLocationsActivity::class.java)
                    .putExtra("case_id", caseId)
            )
        }
    }

    // The key is constant, so collection starts once when the screen enters composition and is
    // cancelled when it leaves. With collectLatest, handling of a message is cancelled if a newer
    // one arrives first.
    LaunchedEffect(key1 = true) {
        viewModel.messages.collectLatest(
            EvmeRiaMessagesHandler(showSnackbar, context, showSnackbarWithSettingsAction, viewModel)::invoke
        )
    }

    // On every resume, the screen asks the nav controller for a result stored under
    // selected_event_sort_filter. A non-null result is passed to the view model through
    // SortFilterResultHandler.
    ObserveOnEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {
        navHostController.consumeResult<EventSortFilter?>(
            "selected_event_sort_filter",
            onResult = {
                it?.let(SortFilterResultHandler(viewModel))
            }
        )
    }

    // Both locals take the latest collected values, so content below sees updates without extra
    // parameters.
    CompositionLocalProvider(
        LocalEventSortFilter provides eventSortFilter.value,
        LocalIsMemberOfOwnerGroup provides isMemberOfOwnerGroup.value,
    ) {
        // Nothing is composed here until the case has loaded.
        val evmeRia =
            (caseLoadingState.value as? CaseResult.Success)?.case ?: return@CompositionLocalProvider
        // Stop tracking is wired to the same dialog opener as start. The dialog then shows stop
        // wording because caseInTracking is non-null.
        EvmeRiaDetailsScreenContent(
            evmeRia,
            caseInTracking.value,
            onCaseMoreVertClick,
            onProtocolMoreVertClick,
            onProtocolRightArrowClick,
            onAddProtocolClick = remember(navigateToAddProtocolScreen) {
                {
                    navigateToAddProtocolScreen()
                }
            },
            onCaseEditClick = navigateToCaseInfoUpdateScreen,
            onEventSortFilterClick = remember(navigateToEventSortFilterScreen, eventSortFilter) {
                {
                    navigateToEventSortFilterScreen(eventSortFilter.value)
                }
            },
            onStartTrackingCaseClick = onStartTrackingCaseClick,
            onStopTrackingCaseClick = showCaseLocationTrackingDialog,
            onViewLocationClick = onViewLocationClick
        )
    }

    // Dialogs are composed after the content, so they appear over it.
    currentOptionDialog.value?.let {
        EvmeRiaOptionsDialog(
            type = it,
            caseReopenAllowed = settingEnabled.value,
            isAdminOfOwnerGroup = isAdmin.value,
            isMainProtocolUpdateInProgress = isUpdating.value,
            isDicomOptionVisible = true,
            onItemClick = onOptionDialogItemClick,
            onDismiss = dismissOptionDialog
        )
    }

    if (caseStatusChangeDialogShowing.value) {
        // This dialog is opened only from the case menu, which exists only once the case has
        // loaded, so the cast holds.
        val isOpen = (caseLoadingState.value as CaseResult.Success).case.open
        JoinAlertDialog(
            title = if (isOpen) R.string.join_cases_close_action else R.string.join_cases_reopen_action,
            message = if (isOpen) R.string.join_cases_close_confirmation else R.string.join_cases_confirmation_reopen,
            positiveButtonLabel = R.string.ok,
            onPositiveButtonClick = onCaseStatusChangeClick,
            onInteractionCompleted = dismissCaseStatusChangeDialog,
            negativeButtonLabel = R.string.cancel
        )
    }
    // One dialog serves both start and stop. Its title, message and positive action are each
    // chosen by whether caseInTracking is null when composed or clicked.
    if (caseLocationTrackingDialogShowing.value) {
        JoinAlertDialog(
            title =
            if (caseInTracking.value == null) {
                R.string.join_cases_start_tracking
            } else {
                R.string.stop_tracking
            },
            message =
            if (caseInTracking.value == null) {
                R.string.start_tracking_confirmation
            } else {
                R.string.join_cases_stop_track_dialog_body
            },
            positiveButtonLabel =
            if (caseInTracking.value == null) {
                R.string.join_start
            } else {
                R.string.join_stop
            },
            onPositiveButtonClick = remember(caseInTracking, startTracking, stopTracking) {
                {
                    if (caseInTracking.value == null) {
                        startTracking()
                    } else {
                        stopTracking()
                    }
                }
            },
            onInteractionCompleted = dismissCaseLocationTrackingDialog,
            negativeButtonLabel = R.string.cancel
        )
    }

    // The protocol name is both inserted into the message and highlighted within it.
    clickedMainProtocol.value?.let { protocol ->
        JoinAlertDialog(
            title = stringResource(R.string.join_cases_set_main_protocol),
            message =
                stringResource(R.string.join_cases_set_main_protocol_confirmation, protocol.name).highlightTexts(
                protocol.name
            ),
            positiveButtonLabel = stringResource(R.string.join_set_changes_dialog_option_set),
            onPositiveButtonClick = { updateMainProtocol(protocol) },
            onInteractionCompleted = dismissMainProtocolUpdateDialog,
            negativeButtonLabel = stringResource(R.string.cancel)
        )
    }
}

/**
 * The view model is resolved from the given owner rather than the back-stack entry. Destinations
 * that share that owner share one EvmeRiaViewModel.
 */
fun NavGraphBuilder.evmeRiaDetailsScreen(
    navHostController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    navigateToProtocolStepsScreen: (String) -> Unit,
    navigateToAddProtocolScreen: () -> Unit,
    navigateToCaseInfoUpdateScreen: () -> Unit,
    navigateToEventSortFilterScreen: (EventSortFilter) -> Unit,
    navigateToCaseAccessScreen: () -> Unit,
    showSnackbar: (String) -> Unit,
    showSnackbarWithSettingsAction: (String, String) -> Unit,
    showSnackbarWithLocationSettingsAction: (String, String) -> Unit
) {
    // The full screen is registered under the details route, with the given owner provided so
    // viewModel() inside resolves from it.
    composable(
        CaseScreen.DETAILS.path
    ) {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner
        ) {
            EvmeRiaDetailsScreen(
                navHostController = navHostController,
                navigateToProtocolStepsScreen = navigateToProtocolStepsScreen,
                navigateToAddProtocolScreen = navigateToAddProtocolScreen,
                navigateToCaseInfoUpdateScreen = navigateToCaseInfoUpdateScreen,
                navigateToEventSortFilterScreen = navigateToEventSortFilterScreen,
                navigateToCaseAccessScreen = navigateToCaseAccessScreen,
                showSnackbar = showSnackbar,
                showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
                showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction
            )
        }
    }
}

/**
 * The same screen is registered under the add-protocol-step route with only step navigation and
 * the plain snackbar. Every other navigation and snackbar hook keeps its empty default, so those
 * actions do nothing on this route.
 */
fun NavGraphBuilder.evmeRiaDetailsScreenForAddingStepOnly(
    navHostController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    navigateToProtocolStepsScreen: (String) -> Unit,
    showSnackbar: (String) -> Unit,
) {
    composable(
        CaseScreen.ADD_PROTOCOL_STEP_DETAILS.path
    ) {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner
        ) {
            EvmeRiaDetailsScreen(
                navHostController = navHostController,
                navigateToProtocolStepsScreen = navigateToProtocolStepsScreen,
                showSnackbar = showSnackbar
            )
        }
    }
}
