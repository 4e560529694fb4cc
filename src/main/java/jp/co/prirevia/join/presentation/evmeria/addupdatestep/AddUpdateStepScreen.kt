/*
 * Compose screen for adding or updating a protocol step, plus the navigation route that opens it.
 * The composable reads the sections, saving and validity flows from the view model. Its callbacks
 * build a new section list and write it back into the view model's mutable state. A launched
 * effect collects the view model's event list, shows a snackbar for each result code, may leave
 * the screen, and then removes the handled item. Back presses go through a discard dialog whenever
 * the view model reports unsaved changes.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import kotlinx.coroutines.flow.collectLatest
import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory
import app.evmeria.addupdatestep.ValidationError

/**
 * Shows a loading screen while the section list is empty and the form otherwise. Every edit copies
 * the current list, so the state flows always receive a new list rather than a mutated one.
 */
@Composable
fun AddUpdateStepScreen(
    viewModel: AddUpdateStepViewModel = viewModel(),
    showSnackbar: (String) -> Unit = {},
    onBackPress: () -> Unit = {}
) {
    val context = LocalContext.current
    val sections = viewModel.sections.collectAsState()
    val isSaving = viewModel.isSaving.collectAsState()
    val isValid = viewModel.isValid.collectAsState()
    // rememberSaveable keeps the discard dialog open across configuration changes.
    val isDiscardDialogShowing = rememberSaveable { mutableStateOf(false) }

    // A fieldId that matches no section changes nothing. Numeric, string, paragraph and boolean
    // fields read inputValues[0], so callers must pass at least one element for them.
    val onValueChange = { fieldId: String, inputValues: List<String> ->
        val newSections = viewModel.sections.value.toMutableList()

        val index = newSections.indexOfFirst { it.field.fieldId == fieldId }

        if (index >= 0) {
            val section = newSections[index]

            val values = when (section.field.fieldType) {
                ProtocolStepField.Type.NumericField -> {
                    // Only digits and dots survive, so "-3" becomes "3" and "1,5" becomes "15"; a
                    // negative number can never be entered.
                    val rawValue = inputValues[0].filter { it.isDigit() || it == '.' }

                    // A non-numeric input falls back to the previous value
                    val sanitizedValue = if (rawValue.isBlank()) {
                        null
                    } else {
                        rawValue.takeIf { it.toDoubleOrNull() != null } ?: section.values.firstOrNull()
                    }

                    if (sanitizedValue == null) {
                        section.copy(values = emptyList(), validationError = null)
                    } else {
                        // A missing limit widens the range to plus or minus Double.MAX_VALUE, so
                        // only a limit that is set can trigger a range error.
                        val min = section.field.lowerLimit?.toDouble() ?: -Double.MAX_VALUE
                        val max = section.field.upperLimit?.toDouble() ?: Double.MAX_VALUE
                        val currentValue = sanitizedValue.toDouble()

                        val error = if (currentValue in min..max) {
                            null
                        } else {
                            // With limits 1 and 10 and input "12", the parameters are "1.0" and
                            // "10.0", because Double.toString is used.
                            ValidationError(
                                messageResId = R.string.join_validation_step_field_numeric_range,
                                formatParam = listOf(min.toString(), max.toString())
                            )
                        }

                        // An out-of-range number is still stored together with its error, so the
                        // field keeps what the user typed.
                        section.copy(values = listOf(sanitizedValue), validationError = error)
                    }
                }
                ProtocolStepField.Type.StringField, ProtocolStepField.Type.ParagraphField -> {
                    val inputValue = inputValues[0]
                    // Without an upper limit, the allowed length is 0 to 200 characters for
                    // StringField and 0 to 10000 for ParagraphField.
                    val min = section.field.lowerLimit ?: 0L
                    val max = section.field.upperLimit
                        ?: if (section.field.fieldType == ProtocolStepField.Type.StringField) {
                            200L
                        } else {
                            10000L
                        }

                    // Empty input never gets an error. With lowerLimit 3, "ab" is flagged but ""
                    // is not.
                    val error = if (inputValue.length.toLong() in min..max || inputValue.isEmpty()) {
                        null
                    } else {
                        ValidationError(
                            messageResId = R.string.join_cases_error_string_min_max,
                            formatParam = listOf(min.toString(), max.toString())
                        )
                    }

                    // Whitespace-only input stores no values, but the length check above still
                    // counts its characters.
                    section.copy(
                        values = if (inputValue.isBlank()) emptyList() else inputValues,
                        validationError = error
                    )
                }
                ProtocolStepField.Type.BooleanField -> {
                    val inputValue = inputValues[0]
                    // Choosing the UNKNOWN option stores an empty list, the same as giving no
                    // answer. This branch keeps the section's existing validationError.
                    val value = if (inputValue == BooleanOptions.UNKNOWN.id) {
                        emptyList()
                    } else {
                        inputValues
                    }
                    section.copy(values = value)
                }
                else -> {
                    // Any other field type, such as an enum, is stored as given with no
                    // validation.
                    section.copy(values = inputValues)
                }
            }

            newSections[index] = values

            viewModel.sectionsState.value = newSections
            // The validity flag is taken from hasChanges(), called after the new list is stored.
            // It is not taken from the fields' validation errors.
            viewModel.isValidState.value = viewModel.hasChanges()
        }
    }

    // Only enum and boolean sections can expand. An unknown fieldId gives index -1 and a null
    // section, so the condition fails.
    val onExpandChange = { fieldId: String, state: Boolean ->
        val updatedSections = viewModel.sections.value.toMutableList()
        val index = updatedSections.indexOfFirst { it.field.fieldId == fieldId }
        val section = updatedSections.getOrNull(index)

        if (index >= 0 &&
            (
                section?.field?.fieldType == ProtocolStepField.Type.EnumField ||
                    section?.field?.fieldType == ProtocolStepField.Type.BooleanField
                )
        ) {
            updatedSections[index] = updatedSections[index].copy(isExpanded = state)
            viewModel.sectionsState.value = updatedSections
        }
    }

    // The saving flag is set before updateStep(), so back presses are ignored while the save runs.
    val onAddUpdateClick = {
        viewModel.isSavingState.value = true
        viewModel.updateStep()
    }

    // Keyed on the state holder, so the same dismiss lambda is reused across recompositions.
    val dismissDialog = remember(isDiscardDialogShowing) {
        { isDiscardDialogShowing.value = false }
    }

    // An unchanged form leaves right away; a changed one asks before discarding.
    val checkInputAndGoBack = {
        // Is saving, ignore back. Always ignore when it is saving.
        if (!isSaving.value) {
            if (viewModel.hasChanges()) {
                isDiscardDialogShowing.value = true
            } else {
                onBackPress()
            }
        }
    }

    // Starts once when the screen enters composition. Each emitted list is handled item by item,
    // and every item is removed by its code whatever branch ran, including codes with no branch.
    LaunchedEffect(true) {
        viewModel.items.collectLatest { eventList ->
            for (item in eventList) {
                when (item.code) {
                    // Codes 1001 and 1002 report a successful add or update and leave the screen.
                    1001 -> {
                        val message = context.getString(R.string.join_cases_event_step_added)
                        showSnackbar(message)
                        onBackPress()
                    }

                    1002 -> {
                        val message = context.getString(R.string.join_cases_event_step_updated)
                        showSnackbar(message)
                        onBackPress()
                    }

                    // The content of a 1000 item must be an Int, or the cast throws. The screen is
                    // left after every subcode.
                    1000 -> {
                        when (item.content as Int) {
                            40 -> {
                                val message =
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                showSnackbar(message)
                            }
                            -2 -> {
                                showSnackbar(context.getString(R.string.no_connectivity))
                            }
                            85 -> {
                                showSnackbar(context.getString(R.string.join_error_cases_info_not_saved))
                            }
                            else -> showSnackbar(
                                context.getString(R.string.err_msg_unknown_error)
                            )
                        }
                        onBackPress()
                    }

                    // For code 1003 the form stays open for every subcode except 40, which also
                    // leaves the screen.
                    1003 -> {
                        when (item.content as Int) {
                            -2 -> {
                                showSnackbar(context.getString(R.string.no_connectivity))
                            }
                            40 -> {
                                showSnackbar(
                                    context.getString(R.string.you_dont_belong_to_this_join_group)
                                )
                                onBackPress()
                            }
                            85 -> {
                                showSnackbar(context.getString(R.string.join_error_cases_info_not_saved))
                            }
                            71 -> {
                                showSnackbar(context.getString(R.string.user_modification_unauthorized))
                            }
                            72 -> {
                                showSnackbar(context.getString(R.string.join_error_update_close_case))
                            }
                            else -> showSnackbar(
                                context.getString(R.string.err_msg_unknown_error)
                            )
                        }
                    }
                }
                viewModel.removeItem(item.code)
            }
        }
    }

    // viewModel.job is force-unwrapped below, so it must be set by the time sections has entries.
    if (sections.value.isEmpty()) {
        LoadingScreen()
    } else {
        AddUpdateStepScreenContent(
            stepData = viewModel.job!!,
            stepFieldsWithValues = sections.value,
            hasInputChanged = isValid.value,
            isStepAddUpdateInProgress = isSaving.value,
            onValueChange = onValueChange,
            onExpandChange = onExpandChange,
            onAddUpdateClick = onAddUpdateClick
        )
    }

    if (isDiscardDialogShowing.value) {
        // The positive button calls onBackPress directly, leaving without saving.
        // onInteractionCompleted hides the dialog.
        JoinAlertDialog(
            title = R.string.join_cases_error_step_not_saved,
            message = R.string.join_cases_step_cancel_dialog,
            positiveButtonLabel = R.string.join_discard_changes_dialog_option_discard,
            onPositiveButtonClick = onBackPress,
            onInteractionCompleted = dismissDialog,
            negativeButtonLabel = R.string.cancel
        )
    }

    // Intercepts every system back press, so leaving always goes through the saving and
    // unsaved-changes checks.
    BackHandler {
        checkInputAndGoBack()
    }
}

/* Navigation graph extension function */
/**
 * addUpdateStepScreen()
 * Navigation graph definition for the add/update step screen.
 */
fun NavGraphBuilder.addUpdateStepScreen(
    caseScreen: CaseScreen,
    addUpdateStepViewModelFactory: AddUpdateStepViewModelFactory,
    showSnackbar: (String) -> Unit,
    onBackPress: () -> Unit
) {
    // The route carries protocolId and protocolStepId as path arguments. The view model comes from
    // the given factory and is scoped to this back stack entry.
    composable("${caseScreen.path}/{protocolId}/{protocolStepId}") {
        val viewModel: AddUpdateStepViewModel = viewModel(factory = addUpdateStepViewModelFactory)
        AddUpdateStepScreen(
            viewModel = viewModel,
            showSnackbar = showSnackbar,
            onBackPress = onBackPress
        )
    }
}
