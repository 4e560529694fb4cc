/*
 * Builds the case edit screen. It reads field values, a changed flag and an in-progress flag from
 * the view model, and sends edits, dropdown toggles and the update request back to it. Results
 * arrive as lists of coded events on a flow. Each event is turned into a snackbar message, may
 * close the screen, and is then removed from the view model. The system back press is intercepted
 * so that unsaved edits raise a discard dialog, and the nav graph extension registers the screen
 * under the edit route with a factory-built view model.
 */
package jp.co.prirevia.join.presentation.evmeria.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import caseinfo2.CaseInfoUpdateViewModelFactory
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun CaseInfoUpdateScreen(
    viewModel: CaseInfoUpdateViewModel = viewModel(),
    onShowSnackbar: (String) -> Unit = {},
    onBackPress: () -> Unit = {}
) {
    val context = LocalContext.current
    val fieldStates by viewModel.fieldStatesFlow.collectAsState()
    val hasChanges by viewModel.hasChangesFlow.collectAsState()
    val isCaseUpdateInProgress by viewModel.state.collectAsState()
    // Saveable, so an open discard dialog survives configuration changes.
    var isDiscardDialogShowing by rememberSaveable { mutableStateOf(false) }

    val onValueChange = { text: String?, field: CaseField ->
        viewModel.updateFieldValue(text, field)
    }

    val onExpandChange = { expanded: Boolean, field: CaseField ->
        viewModel.setDropdownExpanded(expanded, field)
    }

    // The update runs in viewModelScope, so it is not cancelled when the screen leaves
    // composition. The trailing Unit stops the lambda from returning the launched Job.
    val onUpdateClick = {
        viewModel.viewModelScope.launch { viewModel.updateCase() }
        Unit
    }

    val dismissDialog = { isDiscardDialogShowing = false }
    // Back is ignored while an update is running. Otherwise, unsaved changes open the dialog
    // instead of leaving.
    val checkInputAndGoBack = {
        if (!isCaseUpdateInProgress) {
            if (viewModel.computeChanged()) {
                isDiscardDialogShowing = true
            } else {
                onBackPress()
            }
        }
    }

    // The key is constant, so collection starts once each time the screen enters composition.
    // collectLatest abandons the rest of a list if a newer list arrives.
    LaunchedEffect(true) {
        viewModel.pendingEventsFlow.collectLatest { uiEvents ->
            uiEvents.forEach { uiEvent ->
                // Events 1000 and 1002 carry an error code as their content
                when (uiEvent.code) {
                    // Success: confirm the update, then leave the screen.
                    1001 -> {
                        onShowSnackbar(context.getString(R.string.join_cases_event_updated))
                        onBackPress()
                    }

                    1000 -> {
                        // The cast throws if content is not an Int.
                        when (uiEvent.content as Int) {
                            -2 ->
                                onShowSnackbar(context.getString(R.string.no_connectivity))

                            40 ->
                                onShowSnackbar(
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                )

                            else ->
                                onShowSnackbar(context.getString(R.string.err_msg_unknown_error))
                        }

                        // Every 1000 event closes the screen after its message, whatever the code.
                        onBackPress()
                    }

                    // For 1002, only code 40 leaves the screen. With -2, 71, 72 or any other code,
                    // the user stays on the form.
                    1002 -> {
                        when (uiEvent.content as Int) {
                            -2 -> onShowSnackbar(
                                context.getString(R.string.no_connectivity)
                            )

                            40 -> {
                                onShowSnackbar(
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                )
                                onBackPress()
                            }

                            71 -> onShowSnackbar(
                                context.getString(R.string.user_modification_unauthorized)
                            )

                            72 -> onShowSnackbar(
                                context.getString(R.string.join_error_update_close_case)
                            )

                            else -> onShowSnackbar(context.getString(R.string.err_msg_unknown_error))
                        }
                    }
                }
                // Runs for every event, including codes none of the branches match, and clears all
                // events with that code, not just this one.
                viewModel.removeUiEventsOfType(uiEvent.code)
            }
        }
    }

    CaseInfoUpdateScreenContent(
        caseInfoFieldStates = fieldStates,
        hasInputChanged = hasChanges,
        isCaseUpdateInProgress = isCaseUpdateInProgress,
        onValueChange = onValueChange,
        onExpandChange = onExpandChange,
        onUpdateClick = onUpdateClick
    )

    if (isDiscardDialogShowing) {
        // Discard leaves without saving, and onInteractionCompleted hides the dialog.
        JoinAlertDialog(
            title = R.string.join_discard_changes_dialog_title,
            message = R.string.join_discard_changes_dialog_description,
            positiveButtonLabel = R.string.join_discard_changes_dialog_option_discard,
            onPositiveButtonClick = onBackPress,
            onInteractionCompleted = dismissDialog,
            negativeButtonLabel = R.string.join_discard_changes_dialog_option_keep_editing,
        )
    }

    // Handles only the system back gesture or button. Navigation started elsewhere bypasses the
    // discard check.
    BackHandler(onBack = checkInputAndGoBack)
}

fun NavGraphBuilder.addCaseInfoUpdateScreen(
    caseInfoUpdateViewModelFactory: CaseInfoUpdateViewModelFactory,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit
) {
    // viewModel() here is scoped to the navigation back stack entry, so the view model lives as
    // long as this destination.
    composable(route = CaseScreen.EDIT.path) {
        CaseInfoUpdateScreen(
            viewModel = viewModel(factory = caseInfoUpdateViewModelFactory),
            onShowSnackbar = showSnackbar,
            onBackPress = onBackPress
        )
    }
}
