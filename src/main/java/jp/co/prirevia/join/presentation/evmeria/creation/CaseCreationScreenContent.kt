package jp.co.prirevia.join.presentation.evmeria.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.prileto.CaseFieldState
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.evmeria.common.caseInfoFields
import jp.co.prirevia.join.presentation.evmeria.common.clinicalInfoFields
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.JoinButton

/**
 * This composable is stateless. Every edit is reported through callbacks, which do nothing by
 * default.
 */
@Composable
internal fun CaseCreationScreenContent(
    group: Group,
    fieldStates: List<CaseFieldState>,
    modifier: Modifier = Modifier,
    protocolSearchKeyword: String = "",
    isCaseCreationInProgress: Boolean = false,
    isDiscardDialogShowing: Boolean = false,
    onValueChange: (value: String?, field: CaseField) -> Unit = { _, _ -> },
    onExpandChange: (expanded: Boolean, field: CaseField) -> Unit = { _, _ -> },
    onProtocolSearchKeywordChange: (keyword: String) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onDismissDialog: () -> Unit = {},
    onDiscardClick: () -> Unit = {}
) {
    // Only the first PROTOCOL entry is used. It is drawn in the clinical-info section, while every
    // other field goes to the case-info section. If no PROTOCOL entry exists, the clinical-info
    // item renders nothing.
    val protocolFieldState = fieldStates.find { it.field == CaseField.PROTOCOL }
    val otherFieldStates = fieldStates.filterNot { it.field == CaseField.PROTOCOL }
    val focusManager = LocalFocusManager.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        // Tapping outside the fields clears the focus, without a ripple.
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { focusManager.clearFocus() },
    ) {
        GroupItem(modifier = Modifier.background(MaterialTheme.colors.surface).padding(horizontal = 8.dp, vertical = 16.dp), group = group)
        // The weight makes the list take whatever height remains, so the divider and button stay
        // at the bottom while the fields scroll.
        Box(modifier = Modifier.weight(1f, true)) {
            LazyColumn {
                // Fixed keys keep these items identified across recompositions.
                item("clinical_info") {
                    protocolFieldState?.let {
                        clinicalInfoFields(
                            fieldState = it,
                            protocolSearchKeyword = protocolSearchKeyword,
                            onProtocolFieldExpandedChange = onExpandChange,
                            onProtocolFieldSearchKeywordChange = onProtocolSearchKeywordChange,
                            onProtocolFieldValueChange = onValueChange
                        )
                    }
                }
                item("case_info") {
                    caseInfoTitle()
                }
                // The case-info fields are skipped when only the protocol field, or no field at
                // all, is present.
                if (otherFieldStates.isNotEmpty()) {
                    caseInfoFields(
                        otherFieldStates,
                        focusManager,
                        onValueChange,
                        onExpandChange
                    )
                }
            }
        }
        Divider()
        // Creation is allowed only when no field reports an error and no creation is already in
        // progress, so a second tap cannot start another one while the first runs.
        JoinButton(
            R.string.create_case,
            onClick = onCreateClick,
            enabled = fieldStates.none { it.error != null } && !isCaseCreationInProgress,
            modifier = Modifier
                .padding(16.dp)
                .heightIn(min = 48.dp)
                .fillMaxWidth()
        )
    }
    // This dialog is drawn outside the column, on top of the content.
    if (isDiscardDialogShowing) {
        JoinAlertDialog(
            title = R.string.join_discard_changes_dialog_title,
            description = R.string.join_discard_changes_dialog_description,
            positiveText = R.string.join_discard_changes_dialog_option_discard,
            onPositiveClick = onDiscardClick,
            negativeText = R.string.join_discard_changes_dialog_option_keep_editing,
            onNegativeClick = onDismissDialog
        )
    }
}
