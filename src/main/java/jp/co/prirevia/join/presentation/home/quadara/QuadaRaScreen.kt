/*
 * Composes the case list screen: a header with tabs that switch a nav host between open and closed
 * case lists, a button that leads through group selection into case creation, and dialogs for
 * closing or reopening a case. View model flows are collected as Compose state, while dialog and
 * filter visibility sit in local remembered flags. A tap on a row's menu stores the case, opens an
 * options dialog, then a confirmation that asks the model to close or reopen it. One-time model
 * events become snackbars, and case notifications trigger list refreshes.
 */
package jp.co.prirevia.join.presentation.home.quadara

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.extensions.navigateSingleTopTo
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionDialog
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaOptionsDialog
import jp.co.prirevia.join.presentation.evmeria.common.Navigation
import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.ObserveOnLifecycle
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseListHeader
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseModeTab
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseRefreshingFailedBanner
import jp.co.prirevia.join.presentation.common.compose.evmeria.filter.CaseFilterScreen
import jp.co.prirevia.join.presentation.group.selection.GroupSelectionActivity
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import jp.co.prirevia.join.theme.themedSecondary
import app.cases.Case
import app.cases2.CaseFilter
import filtering.countSetFilters
import kotlinx.coroutines.flow.collectLatest

@Composable
fun QuadaRaScreen(model: QuadaRaViewModel = viewModel()) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController = rememberNavController()
    // Built once per composition and read by onCaseModeTabChanged; a tab without an entry here is
    // still selected in the model, but the nav host does not move.
    val navDestinations = remember {
        mapOf(
            Pair(
                CaseModeTab.OPEN,
                QuadaRaNavHostDestination.OPEN_CASE
            ),
            Pair(
                CaseModeTab.CLOSED,
                QuadaRaNavHostDestination.CLOSED_CASES
            )
        )
    }
    val tabState by model.selectedTabFlow.collectAsState()
    val openCasesRefreshState by model.readOnlyState.collectAsState()
    val tenantsToGroups by model.tenants.collectAsState()
    val caseFilter by model.filterStateFlow.collectAsState()

    // Plain remember keeps these flags across recomposition only, not across activity recreation,
    // so open dialogs and the filter screen are gone if the activity is rebuilt.
    var optionDialogShowing by remember { mutableStateOf(false) }
    // Set by onMoreVertClick before either dialog opens and never cleared here; both dialogs and
    // onCaseStatusChangeClick read it with !!, so they must only show after a row menu tap.
    var caseClicked: Case? by remember { mutableStateOf(null) }
    var caseStatusChangeDialogShowing by remember { mutableStateOf(false) }
    var isFilterShowing by remember { mutableStateOf(false) }
    val scaffoldState = rememberScaffoldState()

    val groupSelectionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result carrying a group_id extra leads to case creation; a cancelled
                // or empty result does nothing.
                val groupId = result.data?.getStringExtra("group_id")
                groupId?.let {
                    CaseCreationActivity.start(context, groupId)
                }
            }
        }

    // Moves the nav host and updates the model together, since the model's selected tab drives the
    // FAB visibility and whether the refresh error banner shows.
    val onCaseModeTabChanged = { tab: CaseModeTab ->
        navDestinations[tab]?.let {
            navController.navigateSingleTopTo(it.destination)
        }
        model.selectTab(tab)
    }

    val onFilterApplied = { filter: CaseFilter ->
        model.filterState.value = filter
    }

    val openCaseDetails = { caseId: String ->
        EvmeRiaActivity.start(context, caseId)
    }

    val openGroupSelectionScreen = {
        val intent = Intent(context, GroupSelectionActivity::class.java)
        groupSelectionLauncher.launch(intent)
    }

    val onMoreVertClick = { case: Case ->
        optionDialogShowing = true
        caseClicked = case
    }

    val dismissOptionDialog = {
        optionDialogShowing = false
    }

    // Close and reopen open the same confirmation dialog, and which action follows is decided
    // later from caseClicked.open; any id dismisses the options dialog.
    val onOptionDialogItemClick = { id: String ->
        if (id == EvmeRiaOptionDialog.CLOSE_CASE.id) {
            caseStatusChangeDialogShowing = true
        } else if (id == EvmeRiaOptionDialog.REOPEN_CASE.id) {
            caseStatusChangeDialogShowing = true
        }
        dismissOptionDialog()
    }

    val dismissCaseStatusChangeDialog = {
        caseStatusChangeDialogShowing = false
    }

    // An open case is closed and a closed one reopened, using the case stored when its menu was
    // tapped.
    val onCaseStatusChangeClick = {
        caseClicked!!.let {
            if (it.open) {
                model.closeCase(it.id)
            } else {
                model.reopenCase(it.id)
            }
        }
        dismissCaseStatusChangeDialog()
    }

    // Remembered so that removeObserver receives the very object that addObserver received.
    val caseNotificationObserver = remember {
        object : EvmeRiaNotificationHandler.CaseObserver {
            override fun onCaseUpdateStarted() {}

            override fun onCaseUpdated(caseId: String, groupId: String, type: CaseEventType) {}

            /**
             * Closing and reopening both change which cases are open, so each refreshes the open
             * list and calls markClosedCasesRefreshed; start and update callbacks do nothing.
             */
            override fun onCaseClosed(
                caseId: String,
                groupId: String
            ) {
                model.refreshOpenCases()
                model.markClosedCasesRefreshed()
            }

            override fun onCaseReopened(
                caseId: String,
                groupId: String
            ) {
                model.refreshOpenCases()
                model.markClosedCasesRefreshed()
            }
        }
    }

    ObserveOnLifecycle(
        lifecycleOwner = lifecycleOwner,
        registerObserver = {
            EvmeRiaNotificationHandler.addObserver(caseNotificationObserver)
        },
        unregisterObserver = {
            EvmeRiaNotificationHandler.removeObserver(caseNotificationObserver)
        }
    )

    // Handle Filter UI visibility state
    val onFilterClicked = {
        isFilterShowing = true
    }
    val closeFilter = {
        isFilterShowing = false
    }

    val secondaryColor = MaterialTheme.colors.themedSecondary

    Scaffold(
        scaffoldState = scaffoldState,
        floatingActionButton = {
            AnimatedVisibility(
                visible = tabState === CaseModeTab.OPEN,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                QuadaRaFab(
                    openGroupSelectionScreen = openGroupSelectionScreen
                )
            }
        },
        backgroundColor = secondaryColor
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Show errors only if open cases tab is selected
            val refreshState = openCasesRefreshState
            // refreshState is a local copy because a delegated property cannot be smart cast to
            // Error to reach errorCode.
            if (refreshState is OpenCaseRefreshState.Error && tabState == CaseModeTab.OPEN) {
                CaseRefreshingFailedBanner(errorCode = refreshState.errorCode)
            }

            // Header with tab switching
            CaseListHeader(
                initialTab = tabState,
                filtersCount = countSetFilters(caseFilter),
                onTabSelected = onCaseModeTabChanged,
                onFilterClicked = onFilterClicked
            )

            // Lists
            QuadaRaNavHost(
                navController = navController,
                onCaseClick = openCaseDetails,
                onMoreVertClick = onMoreVertClick
            )
        }
    }

    // Keyed on a constant, so collection starts once and lasts while the screen is composed.
    // collectLatest cancels work on a list when a newer one arrives, which cuts off a pending
    // snackbar and skips dismissUiEvent for the rest of that list.
    LaunchedEffect(true) {
        model.uiEvents.collectLatest { events ->
            handleCaseEvents(
                events = events,
                scaffoldState = scaffoldState,
                context = context,
                model = model
            )
        }
    }

    // Shown while optionDialogShowing is true; item taps go to onOptionDialogItemClick, which
    // hides it afterwards.
    if (optionDialogShowing) {
        EvmeRiaOptionsDialog(
            type = Navigation.CaseOptions(caseClicked!!),
            caseReopenAllowed = true,
            onItemClick = onOptionDialogItemClick,
            onDismiss = dismissOptionDialog
        )
    }

    // Title and message follow the case's current status, for example an open case shows the close
    // strings; by argument order, OK pairs with onCaseStatusChangeClick and cancel with
    // dismissCaseStatusChangeDialog.
    if (caseStatusChangeDialogShowing) {
        JoinAlertDialog(
            if (caseClicked!!.open) R.string.join_cases_close_action else R.string.join_cases_reopen_action,
            if (caseClicked!!.open) R.string.join_cases_close_confirmation else R.string.join_cases_confirmation_reopen,
            R.string.ok,
            onCaseStatusChangeClick,
            dismissCaseStatusChangeDialog,
            R.string.cancel
        )
    }

    // Gets the model's tenants and current filter with an empty protocol list; back calls
    // closeFilter.
    if (isFilterShowing) {
        CaseFilterScreen(
            tenants = tenantsToGroups,
            protocols = listOf(),
            currentFilter = caseFilter,
            onApply = onFilterApplied,
            onBackPressed = closeFilter
        )
    }
}
