/*
 * Renders the add/update step form: a scrollable list with the step's title and field inputs,
 * above a full-width action button. The caller owns all state, and edits, expand toggles and
 * button clicks go straight up through the callbacks. The button's label and enabled state are
 * worked out from the arguments on each recomposition.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.cases.ProtocolStepData
import app.evmeria.addupdatestep.StepField
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.people.components.CommonTitle

@Composable
fun AddUpdateStepScreenContent(
    stepData: ProtocolStepData,
    stepFieldsWithValues: List<StepField>,
    hasInputChanged: Boolean,
    isStepAddUpdateInProgress: Boolean,
    onValueChange: (String, List<String>) -> Unit = { _, _ -> },
    onExpandChange: (String, Boolean) -> Unit = { _, _ -> },
    onAddUpdateClick: () -> Unit = {},
) {
    // Remembered so the same source survives recomposition, and passing null as the indication
    // shows no ripple when the background is tapped.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current

    Column(
        // Tapping the empty area clears the current input focus.
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { focusManager.clearFocus() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Weight 1 with fill makes the list take the leftover height, keeping the divider and
        // button pinned below it.
        LazyColumn(
            modifier = Modifier.weight(1f, true),
        ) {
            item(
                key = "step_name"
            ) {
                CommonTitle(
                    stepData.name,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // The title item is always present, and field items are added only when there are
            // fields.
            if (stepFieldsWithValues.isNotEmpty()) {
                stepFields(stepFieldsWithValues, onValueChange, onExpandChange)
            }
        }

        Divider(thickness = 0.dp)
        // Checks the saved stepData.fields, not the edited list, so a step whose saved fields all
        // have no values shows "add", and any saved value shows "update".
        val button = if (stepData.fields.all { it.values.isEmpty() }) R.string.add else R.string.update
        val modifier = Modifier
            .padding(16.dp)
            .defaultMinSize(minWidth = 48.dp)
            .fillMaxWidth()
        // A null validationError or a null error code counts as valid, and the button is enabled
        // only when all three conditions hold.
        val enabled = !stepFieldsWithValues.any { it.validationError?.errorCode != null } && hasInputChanged && !isStepAddUpdateInProgress
        JoinButton(button, modifier, enabled = enabled, onClick = onAddUpdateClick)
    }
}
