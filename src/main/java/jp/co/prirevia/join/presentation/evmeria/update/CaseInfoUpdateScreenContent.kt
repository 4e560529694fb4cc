/*
 * Renders the case edit screen as a scrolling list above a divider and a save button. The list
 * holds a title item and, when there are field states, one item per field. Field edits and expand
 * toggles go straight to the callbacks. The save button works only while no field has an error,
 * the input has changed and no update is running.
 */
package jp.co.prirevia.join.presentation.evmeria.update

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.evmeria.common.caseInfoFields
import jp.co.prirevia.join.presentation.common.compose.JoinButton

import app.prileto.CaseFieldState

@Composable
fun CaseInfoUpdateScreenContent(
    caseInfoFieldStates: List<CaseFieldState>,
    hasInputChanged: Boolean,
    isCaseUpdateInProgress: Boolean,
    onValueChange: (String?, CaseField) -> Unit = { _, _ -> },
    onExpandChange: (Boolean, CaseField) -> Unit = { _, _ -> },
    onUpdateClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Tapping empty space clears focus, which closes the keyboard; a null indication means no
    // ripple is drawn.
    Column(
        modifier = Modifier
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) { focusManager.clearFocus() }
    ) {
        // Weight 1 gives the list all the height left over, so the divider and button stay at the
        // bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            item(key = "case_info") { CaseInfoUpdateTitleItem() }
            // With no field states, only the title item is shown.
            if (caseInfoFieldStates.isNotEmpty()) {
                caseInfoFields(
                    caseInfoFieldStates,
                    focusManager,
                    onValueChange,
                    onExpandChange,
                )
            }
        }

        Divider(thickness = 0.dp)

        // For example, a changed form with one field in error still leaves save disabled.
        JoinButton(
            textRes = R.string.save,
            modifier = Modifier
                .then(Modifier.padding(16.dp))
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            enabled = caseInfoFieldStates.none { it.error != null } && hasInputChanged && !isCaseUpdateInProgress,
            onClick = onUpdateClick
        )
    }
}
