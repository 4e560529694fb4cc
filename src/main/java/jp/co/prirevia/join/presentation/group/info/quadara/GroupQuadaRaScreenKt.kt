/*
 * Composable screen that lists a group's cases in open and closed tabs, with search, filtering,
 * case creation and close or reopen actions. Flows collected from the view model drive the
 * selected tab, the filter badge and the reopen setting. Remembered local flags decide which of
 * the option dialog, the confirmation dialog and the filter screen is drawn over the scaffold.
 * Tapping a case's menu stores that case before the option dialog opens. Choosing close or reopen
 * then opens a confirmation that sends the case id to the view model. Notification observers and a
 * resume hook mark case lists refreshed, and a collector turns view-model UI event codes into
 * snackbars.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.rememberNavController
import app.cases2.CaseFilter
import app.cases.Case
import filtering.countSetFilters
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.extensions.navigateSingleTopTo
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionsDialog
import jp.co.prirevia.join.presentation.evmeria.common.Navigation
import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.ObserveOnLifecycle
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseListHeader
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseModeTab
import jp.co.prirevia.join.presentation.common.compose.evmeria.filter.CaseFilterScreen
import jp.co.prirevia.join.presentation.group.info.CaseAction
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.presentation.home.quadara.QuadaRaNavHostDestination
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import jp.co.prirevia.join.theme.themedBackground
import kotlinx.coroutines.flow.collectLatest
import app.theme.AppColors

@Composable
fun GroupQuadaRaScreen(
    viewModel: GroupQuadaRaViewModel,
    onBackPressed: () -> Unit,
    close: () -> Unit,
) {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()

    // The selected tab sets the header's starting tab, whether the creation button shows, and
    // whether the snackbar host gets keyboard padding.
    val caseModeTabState = viewModel.selectedTabFlow.collectAsState()
    val settingEnabledState = viewModel.settingEnabled.collectAsState()
    val openCasesOnlyAction = viewModel.caseAction.getOpenCasesOnlyAction()

    // Both dialogs below dereference caseClicked with !!, so it must be set before either flag
    // turns true; onMoreVertClick sets it in the same callback that raises optionDialogShowing.
    var caseClicked by remember { mutableStateOf<Case?>(null) }
    var optionDialogShowing by remember { mutableStateOf(false) }
    var caseStatusChangeDialogShowing by remember { mutableStateOf(false) }
    val scaffoldState = rememberScaffoldState()
    val tenantsState = viewModel.tenants.collectAsState()
    val caseFilterState = viewModel.filterStateFlow.collectAsState()
    var isFilterShowing by remember { mutableStateOf(false) }

    // The filter is written to viewModel.filterState, while the badge count and the filter screen
    // read filterStateFlow.
    val applyFilter: (CaseFilter) -> Unit = { filter ->
        viewModel.filterState.value = filter
    }

    val onFilterClicked = {
        isFilterShowing = true
    }
    val closeFilter = {
        isFilterShowing = false
    }

    // Every change of the app bar's search text is pushed straight to the view model's keyword.
    val onQueryChanged: (String) -> Unit = { query ->
        viewModel.keyword.value = query
    }

    // Only reachable from the floating button, which is visible only on the OPEN tab while the
    // case action is DETAILS.
    val openCaseCreationScreen = {
        CaseCreationActivity.start(context, viewModel.groupId)
    }
    // OPEN and CLOSED navigate the nav host single-top. Any other tab value skips navigation but
    // is still passed to selectTab. The trailing Unit keeps the lambda's result type Unit for
    // onTabSelected.
    val onCaseModeTabChanged = { mode: CaseModeTab ->
        when (mode) {
            CaseModeTab.OPEN -> {
                navController.navigateSingleTopTo(QuadaRaNavHostDestination.OPEN_CASE.destination)
            }
            CaseModeTab.CLOSED -> {
                navController.navigateSingleTopTo(QuadaRaNavHostDestination.CLOSED_CASES.destination)
            }
            else -> {}
        }
        viewModel.selectTab(mode)

        Unit
    }
    // Picks the EvmeRiaActivity target from the screen's case action. DETAILS opens the case with
    // no screen path, and the other listed actions pass the matching CaseScreen path. For example,
    // TRANSFER starts the activity with CaseScreen.TRANSFER.path and then closes this screen.
    val openCaseDetails: (String) -> Unit = { caseId ->
        when (viewModel.caseAction) {
            CaseAction.DETAILS ->
                EvmeRiaActivity.start(context, caseId)
            CaseAction.ADD_PROTOCOL ->
                EvmeRiaActivity.start(
                    context,
                    caseId,
                    CaseScreen.ADD_PROTOCOL.path,
                )
            CaseAction.ADD_STEP ->
                EvmeRiaActivity.start(
                    context,
                    caseId,
                    CaseScreen.ADD_PROTOCOL_STEP_DETAILS.path,
                )
            CaseAction.TRANSFER ->
                EvmeRiaActivity.start(
                    context,
                    caseId,
                    CaseScreen.TRANSFER.path,
                )
            CaseAction.SHARE ->
                EvmeRiaActivity.start(
                    context,
                    caseId,
                    CaseScreen.SHARE.path,
                )
            else -> Unit
        }
        if (viewModel.caseAction != CaseAction.DETAILS) {
            // Every action other than DETAILS closes this screen after the tap, including actions
            // matched by the else branch that launch nothing.
            close()
        }
    }
    val onMoreVertClick: (Case) -> Unit = {
        optionDialogShowing = true
        caseClicked = it
    }
    val dismissOptionDialog: () -> Unit = {
        optionDialogShowing = false
    }
    // Close and reopen both open the same confirmation dialog, whose wording is later chosen from
    // the case's open flag. Any other item id only dismisses the option dialog.
    val onOptionDialogItemClick: (String) -> Unit = { itemId ->
        when (itemId) {
            EvmeRiaOptionDialog.CLOSE_CASE.id -> caseStatusChangeDialogShowing = true
            EvmeRiaOptionDialog.REOPEN_CASE.id -> caseStatusChangeDialogShowing = true
        }
        dismissOptionDialog()
    }

    val dismissCaseStatusChangeDialog: () -> Unit = {
        caseStatusChangeDialogShowing = false
    }
    // An open case is closed and a closed one reopened, using the id of the case stored by
    // onMoreVertClick. The dialog is dismissed right after the request is sent, without waiting
    // for its result.
    val onCaseStatusChangeClick: () -> Unit = {
        caseClicked!!.run {
            if (open) viewModel.closeCase(id)
            else viewModel.reopenCase(id)
        }
        dismissCaseStatusChangeDialog()
    }

    // Remembered so the same observer instance is kept across recompositions and handed to
    // GroupNotificationObserver. Only the kick callback does anything.
    val groupActionObserver = remember {
        object : GroupActionNotificationHandler.GroupActionObserver {
            override fun onRoleChanged(groupId: String, adminUserId: String) {}
            override fun onGroupKicked() {
                // The screen closes only when its group is no longer kept on the device.
                viewModel.closeIfGroupGone(viewModel.caseHistory) { close() }
            }

            override fun onInvitationReceived() {}
            override fun onMemberChanged() {}
        }
    }
    // Remembered so that the instance removed in unregisterObserver is the same one added in
    // registerObserver.
    val caseNotificationObserver = remember {
        object : EvmeRiaNotificationHandler.CaseObserver {
            override fun onCaseUpdateStarted() {
                // do nothing
            }

            override fun onCaseUpdated(caseId: String, groupId: String, type: CaseEventType) {
                // Events for other groups are ignored; an update refreshes only the open list.
                if (groupId != viewModel.groupId) return
                viewModel.markOpenCasesRefreshed()
            }

            /**
             * Reopening and closing both move a case between the two lists, so both lists are
             * marked refreshed.
             */
            override fun onCaseReopened(caseId: String, groupId: String) {
                if (groupId != viewModel.groupId) return
                viewModel.markClosedCasesRefreshed()
                viewModel.markOpenCasesRefreshed()
            }

            override fun onCaseClosed(caseId: String, groupId: String) {
                if (groupId != viewModel.groupId) return
                viewModel.markClosedCasesRefreshed()
                viewModel.markOpenCasesRefreshed()
            }
        }
    }

    // Each resume marks the open list refreshed, which covers cases changed while another activity
    // was in front.
    ObserveOnEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {
        viewModel.markOpenCasesRefreshed()
    }

    ObserveOnLifecycle(
        lifecycleOwner,
        registerObserver = {
            EvmeRiaNotificationHandler.addObserver(caseNotificationObserver)
        },
        unregisterObserver = {
            EvmeRiaNotificationHandler.removeObserver(caseNotificationObserver)
        },
    )

    // The constant key starts this collector once for the composition's lifetime. showSnackbar
    // suspends until the snackbar is dismissed, so events in a batch are shown one after another.
    // Because of collectLatest, a newly emitted list cancels the work on the previous one and
    // starts over with the new list.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvents.collectLatest { events ->
            events.forEach { uiEvent ->
                when (uiEvent.code) {
                    -2 -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.no_connectivity))
                    // Each recognised code gets its own string resource, and any unlisted code
                    // falls back to the unknown-error message.
                    71 -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.user_modification_unauthorized))
                    76 -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.join_error_cases_case_cannot_be_reopened))
                    1000 -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.join_cases_event_case_reopened))
                    1001 -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.join_cases_event_case_closed))
                    else -> scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.err_msg_unknown_error))
                }
                // Runs only after the snackbar for this event has been dismissed, and tells the
                // view model which code was shown.
                viewModel.dismissUiEvent(uiEvent.code)
            }
        }
    }

    GroupNotificationObserver(observer = groupActionObserver)

    // The snackbar host gets keyboard padding only on the CLOSED tab, and the floating button
    // always has it.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(R.string.join_group_cases),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The close icon has an empty content description.
                        Icon(Icons.Filled.Close, contentDescription = "")
                    }
                },
                searchEnable = true,
                onQueryChanged = onQueryChanged,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = scaffoldState.snackbarHostState,
                modifier = if (caseModeTabState.value == CaseModeTab.CLOSED) Modifier.imePadding() else Modifier,
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = caseModeTabState.value == CaseModeTab.OPEN &&
                    viewModel.caseAction == CaseAction.DETAILS,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The floating button fades in and out with the tab and action condition instead
                // of being removed abruptly.
                FloatingActionButton(
                    onClick = openCaseCreationScreen,
                    modifier = Modifier
                        .imePadding(),
                    backgroundColor = AppColors.primaryBlue,
                    contentColor = AppColors.white,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "case creation",
                    )
                }
            }
        },
        backgroundColor = MaterialTheme.colors.themedBackground,
    ) { paddingValues ->
        // The bottom padding follows the keyboard rather than the scaffold's bottom padding.
        val imeBottomPadding = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        // The column takes its top inset from the scaffold but its bottom inset from the keyboard
        // height, so the list shrinks when the keyboard opens.
        Column(
            modifier = Modifier
                .padding(PaddingValues(top = paddingValues.calculateTopPadding(), bottom = imeBottomPadding))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // initialTab comes from the view model, so the header starts on the tab the view model
            // stored. The badge shows countSetFilters of the current filter.
            CaseListHeader(
                openCasesOnly = openCasesOnlyAction,
                initialTab = caseModeTabState.value,
                filtersCount = countSetFilters(caseFilterState.value),
                onFilterClicked = onFilterClicked,
                onTabSelected = onCaseModeTabChanged,
            )

            // The nav host receives the same controller that onCaseModeTabChanged navigates, so
            // tab taps switch its destination.
            GroupQuadaRaNavHost(
                navController = navController,
                onCaseClick = openCaseDetails,
                onMoreVertClick = onMoreVertClick,
                onBackPressed = onBackPressed,
            )
        }
    }

    // Drawn after the scaffold, so it appears over it. Whether reopening is offered comes from the
    // view model's settingEnabled flow.
    if (optionDialogShowing) {
        caseClicked!!.apply {
            EvmeRiaOptionsDialog(
                type = Navigation.CaseOptions(this),
                caseReopenAllowed = settingEnabledState.value,
                onItemClick = onOptionDialogItemClick,
                onDismiss = dismissOptionDialog,
            )
        }
    }
    if (caseStatusChangeDialogShowing) {
        caseClicked!!.apply {
            // An open case gets the close title and message; a closed case gets the reopen ones.
            val confirmTitle = if (open) R.string.join_cases_close_action else R.string.join_cases_reopen_action
            val confirmMessage = if (open) R.string.join_cases_close_confirmation else R.string.join_cases_confirmation_reopen
            JoinAlertDialog(
                title = confirmTitle,
                message = confirmMessage,
                positiveButtonLabel = R.string.ok,
                onPositiveButtonClick = onCaseStatusChangeClick,
                onInteractionCompleted = dismissCaseStatusChangeDialog,
                negativeButtonLabel = R.string.cancel,
            )
        }
    }
    // The filter screen is given the collected tenants and an empty protocol list. Its back press
    // clears isFilterShowing, while applying only writes the filter.
    if (isFilterShowing) {
        CaseFilterScreen(
            tenants = tenantsState.value,
            protocols = emptyList(),
            currentFilter = caseFilterState.value,
            onApply = applyFilter,
            onBackPressed = closeFilter,
            appBarTheme = JoinAppBarTheme.White,
        )
    }
}
