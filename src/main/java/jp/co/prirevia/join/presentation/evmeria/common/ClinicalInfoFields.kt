/*
 * Renders a titled "Clinical Information" section holding one searchable dropdown for the protocol
 * field. Its options, current value and open state all come from the given CaseFieldState. The
 * search keyword is held by the caller and passed back in. Each user action is reported through a
 * callback tagged with CaseField.PROTOCOL.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prileto.CaseFieldState
import app.prileto.Api
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.SearchableDropdown
import jp.co.prirevia.join.presentation.people.components.CommonTitle

/**
 * Reusable composable for rendering clinical info fields (Protocol).
 */
@Composable
fun ClinicalInfoFields(
    protocolFieldState: CaseFieldState,
    protocolSearchKeyword: String,
    modifier: Modifier = Modifier,
    disabledOptionKeys: List<String> = emptyList(),
    onValueChange: (String?, CaseField) -> Unit = { _, _ -> },
    onExpandChange: (Boolean, CaseField) -> Unit = { _, _ -> },
    onProtocolSearchKeywordChange: (String) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // SECTION: Clinical Information
        CommonTitle(
            title = stringResource(R.string.join_cases_clinical_info_title),
            modifier = Modifier
                .padding(top = 8.dp),
        )
        // The cast throws if the field's type is not FieldControl.Dropdown, so callers must only
        // pass a dropdown field.
        val protocolOptions = (protocolFieldState.type as FieldControl.Dropdown).options
        // Keeps each option key and swaps its value for the inner value of its Api object, e.g.
        // key "p1" mapped to an Api with value "Study A" becomes "p1" to "Study A"; every option
        // value must be an Api.
        val protocolOptionsForDropdown = protocolOptions.mapValues { (it.value as Api).value }
        // A null selection is passed on as an empty string.
        val protocolSelected = protocolFieldState.value ?: ""

        // Opening or closing the list also sends an empty keyword, so the filter is cleared each
        // time the expanded state changes.
        SearchableDropdown(
            options = protocolOptionsForDropdown,
            value = protocolSelected,
            isExpanded = (protocolFieldState.type as FieldControl.Dropdown).isExpanded,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            label = stringResource(protocolFieldState.name),
            isSearchable = true,
            filterKeyword = protocolSearchKeyword,
            disabledOptionKeys = disabledOptionKeys,
            noOptionMessage = R.string.join_cases_placeholder_no_protocols,
            onExpandChange = { expanded ->
                onExpandChange.invoke(expanded, CaseField.PROTOCOL)
                onProtocolSearchKeywordChange("")
            },
            onItemClick = { id ->
                onValueChange.invoke(id, CaseField.PROTOCOL)
            },
            onSearchKeywordChange = onProtocolSearchKeywordChange,
        )
    }
}
