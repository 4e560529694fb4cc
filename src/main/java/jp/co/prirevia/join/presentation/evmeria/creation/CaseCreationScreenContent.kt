/*
 * Renders the case creation form for a group: a group header, a scrolling list of field sections,
 * a create button pinned below it and, on request, a discard-changes dialog. It holds no state of
 * its own. Every value arrives as a parameter, and every edit, expand, search, create or dialog
 * choice goes out through a callback, so the caller must pass updated field states back in for
 * anything to change. The protocol field state feeds the clinical info section and all other
 * states feed the case info section. Shared app bar and section title pieces are kept as top-level
 * composable lambda values.
 */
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
import jp.co.prirevia.join.presentation.evmeria.common.ClinicalInfoFields
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.people.components.CommonTitle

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
    // Takes the first PROTOCOL state. If there is none, the clinical info item stays empty rather
    // than failing.
    val protocolFieldState = fieldStates.find { it.field == CaseField.PROTOCOL }
    // Keeps every non-protocol state in its original order, so the case info rows follow the order
    // of fieldStates.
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
        // The weighted Box takes whatever height the header and button leave. The list scrolls
        // inside it while the divider and button stay visible at the bottom.
        Box(modifier = Modifier.weight(1f, true)) {
            LazyColumn {
                // Stable item keys let the lazy list keep each section's item state across
                // recompositions.
                item("clinical_info") {
                    protocolFieldState?.let {
                        ClinicalInfoFields(
                            protocolFieldState = it,
                            protocolSearchKeyword = protocolSearchKeyword,
                            onExpandChange = onExpandChange,
                            onProtocolSearchKeywordChange = onProtocolSearchKeywordChange,
                            onValueChange = onValueChange
                        )
                    }
                }
                item("case_info") {
                    caseInfoTitleLambda()
                }
                // The case info title is always shown, but its field rows are added only when at
                // least one non-protocol state exists.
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
        // The button is enabled only when no state carries an error and no creation is running.
        // For example, one field with an error disables it. An empty fieldStates list counts as
        // error-free.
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
    // The dialog sits outside the Column, so it overlays the whole form. It shows only while the
    // caller keeps the flag true. "Discard" calls onDiscardClick, while "keep editing" and
    // dismissal both call onDismissDialog.
    if (isDiscardDialogShowing) {
        JoinAlertDialog(
            title = R.string.join_discard_changes_dialog_title,
            message = R.string.join_discard_changes_dialog_description,
            positiveButtonLabel = R.string.join_discard_changes_dialog_option_discard,
            onPositiveButtonClick = onDiscardClick,
            onInteractionCompleted = {},
            negativeButtonLabel = R.string.join_discard_changes_dialog_option_keep_editing,
            onNegativeButtonClick = onDismissDialog,
            onDismiss = onDismissDialog
        )
    }
}

/**
 * The lambdas below refer to values declared after them. This works because each reference is read
 * only when the lambda runs, after every top-level value has been initialized.
 */
private val caseCreationTitleLambda: @Composable (() -> Unit) = {
    JoinAppBar(
        title = stringResource(id = R.string.join_cases_case_creation_title),
        navigationIcon = closeButtonLambda
    )
}

private val closeButtonLambda: @Composable () -> Unit = {
    IconButton(onClick = {}, content = trailingIconLambda)
}

private val trailingIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * Shared with other screens in the module as an app bar titled with the create case string.
 */
internal val createCaseTitleLambda: @Composable () -> Unit = {
    JoinAppBar(
        title = stringResource(id = R.string.create_case),
        navigationIcon = backButtonLambda
    )
}

private val backButtonLambda: @Composable () -> Unit = {
    IconButton(onClick = {}, content = navIconLambda)
}

private val navIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * Declared with a LazyItemScope receiver so it can be invoked directly inside a lazy list item
 * block, as the case_info item does.
 */
private val caseInfoTitleLambda: @Composable LazyItemScope.() -> Unit = {
    CommonTitle(
        stringResource(id = R.string.join_cases_case_info_title),
        modifier = Modifier
            .padding(top = 8.dp)
    )
}
