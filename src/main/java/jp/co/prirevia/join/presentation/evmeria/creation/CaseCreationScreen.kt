/*
 * Builds the case-creation screen by collecting the view model's flows into Compose state and
 * passing user input back to the view model. The Scaffold body picks its content from the current
 * screen state: a loading screen, the editable form, a no-connection layout or an error layout. A
 * separate collector turns pending events into a toast or snackbar, sometimes closes the screen,
 * and then asks the view model to remove the handled event's code. Both the close icon and the
 * system back button go through one handler, which does nothing while a creation is running and
 * asks about discarding only when the form has changed.
 */
package jp.co.prirevia.join.presentation.evmeria.creation

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import kotlinx.coroutines.launch
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * The view model and connectivity state have defaults, so a caller only needs to supply close,
 * which is how every path leaves the screen.
 */
@Composable
fun CaseCreationScreen(
    close: () -> Unit = {},
    viewModel: CaseCreationViewModel = viewModel(),
    connectivity: State<ConnectionState> = connectivityState(),
) {
    val context = LocalContext.current
    // Each collectAsState below recomposes the screen whenever its flow emits, so this function
    // only reads state and keeps no copy of its own.
    val screenState by viewModel.statusFlow.collectAsState()
    val group by viewModel.caseStateFlow.collectAsState()
    val fieldStates by viewModel.fieldStatesFlow.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val protocolSearchKeyword by viewModel.searchQueryFlow.collectAsState()
    val isCaseCreationInProgress by viewModel.loadingFlow.collectAsState()
    // rememberSaveable keeps the dialog open or closed across activity recreation, unlike the
    // remember used for the scaffold state.
    var isDiscardDialogShowing by rememberSaveable { mutableStateOf(false) }

    val onValueChange: (String?, CaseField) -> Unit = { value, state ->
        viewModel.updateFieldValue(value, state)
    }

    // The loading flag is set before the coroutine starts, so the in-progress state shows at once
    // and onBackPressed already ignores presses while createCase runs.
    val onCreateClick: () -> Unit = {
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.createCase()
        }
    }

    val onExpandChange: (Boolean, CaseField) -> Unit = { value, state ->
        viewModel.setDropdownExpanded(value, state)
    }

    val onProtocolSearchKeywordChange: (String) -> Unit = { value ->
        viewModel.searchQuery.value = value
    }

    // Both the close icon and BackHandler call this, so dismissal works the same for both;
    // computeChanged chooses between showing the discard dialog and closing directly.
    val onBackPressed: () -> Unit = {
        if (!isCaseCreationInProgress) {
            if (viewModel.computeChanged()) {
                isDiscardDialogShowing = true
            } else {
                close()
            }
        }
    }

    val onDiscardClick: () -> Unit = {
        close()
    }

    val onDismissDialog: () -> Unit = {
        isDiscardDialogShowing = false
    }

    // Keyed on the connection value, this reruns on every change but reloads only when the
    // connection is available and the screen is in the Success state, which renders
    // NoConnectionLayout.
    LaunchedEffect(connectivity.value) {
        if (connectivity.value == ConnectionState.AVAILABLE) {
            if (viewModel.statusFlow.value is CaseCreationUiState.Success) {
                viewModel.populateFields()
            }
        }
    }

    // A constant key starts this collector once when the screen enters composition and cancels it
    // when the screen leaves.
    LaunchedEffect(true) {
        viewModel.pendingEventsFlow.collect { events ->
            events.forEach { event ->
                when (event.code) {
                    // Content is cast to String and used as the ChatActivity target, so events
                    // with this code must carry a String.
                    1 -> {
                        Toast.makeText(
                            context,
                            context.getString(R.string.join_cases_event_created),
                            Toast.LENGTH_SHORT,
                        ).show()

                        ChatActivity.start(context, event.content as String)
                        close()
                    }

                    // showSnackbar suspends until the snackbar is dismissed or times out, so close
                    // runs only after the message has been shown; events in one emitted list are
                    // handled one after another for the same reason.
                    40 -> {
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(R.string.you_dont_belong_to_this_join_group),
                        )
                        close()
                    }

                    63 -> {
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(R.string.join_cases_no_protocol),
                        )
                    }

                    -2 -> {
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(R.string.no_connectivity),
                        )
                    }

                    else -> {
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(R.string.err_msg_unknown_error),
                        )
                    }
                }
                // Removal is by event code, so other pending events with the same code are handed
                // to the view model for removal as well.
                viewModel.removeUiEventsOfType(event.code)
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_cases_case_creation_title),
                navigationIcon = {
                    IconButton(
                        onClick = onBackPressed,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                        )
                    }
                },
            )
        },
    ) { padding ->
        when (screenState) {
            CaseCreationUiState.Loading -> LoadingScreen()
            CaseCreationUiState.Idle ->
                CaseCreationScreenContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    group = group,
                    fieldStates = fieldStates,
                    protocolSearchKeyword = protocolSearchKeyword,
                    isCaseCreationInProgress = isCaseCreationInProgress,
                    isDiscardDialogShowing = isDiscardDialogShowing,
                    onValueChange = onValueChange,
                    onExpandChange = onExpandChange,
                    onProtocolSearchKeywordChange = onProtocolSearchKeywordChange,
                    onCreateClick = onCreateClick,
                    onDismissDialog = onDismissDialog,
                    onDiscardClick = onDiscardClick,
                )
            // Success is paired with the connectivity effect above: this layout stays until a
            // restored connection triggers populateFields.
            CaseCreationUiState.Success -> NoConnectionLayout()
            is CaseCreationUiState.Error ->
                APIErrorLayout(
                    errorTitle = stringResource(R.string.error),
                    errorDescription = stringResource(
                        // 40: the user is not a member of the group
                        if ((screenState as CaseCreationUiState.Error).errorCode == 40)
                            R.string.join_error_no_group_member
                        else
                            R.string.err_msg_unknown_error,
                    ),
                )
            else -> {}
        }
    }
    // Intercepts the system back button so it cannot bypass the in-progress check or the discard
    // dialog.
    BackHandler(onBack = onBackPressed)
}

private val iconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
