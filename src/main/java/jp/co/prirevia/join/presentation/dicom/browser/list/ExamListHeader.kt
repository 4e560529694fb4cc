/*
 * Builds a header row for an exam list with a tenant dropdown beside a filter icon showing a
 * count. The dropdown's open state is kept here, while tenant picks and filter taps go straight to
 * the caller's callbacks.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.common.compose.FilterIcon
import jp.co.prirevia.join.presentation.common.compose.TenantSpinner

@Composable
fun ExamListHeader(
    tenants: List<Tenant>,
    selectedTenant: Tenant,
    filterCount: Int,
    modifier: Modifier = Modifier,
    onTenantSelected: (Tenant) -> Unit = {},
    onFiltersClicked: () -> Unit = {},
) {
    // The open state survives recomposition through remember but is local, so the parent can
    // neither open nor close the menu.
    var isExpanded by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TenantSpinner(
            selectedTenant = selectedTenant,
            tenants = tenants,
            expanded = isExpanded,
            onExpandChange = { isExpanded = !isExpanded },
            onDismissRequest = { isExpanded = false },
            onItemClick = {
                onTenantSelected(it)
                isExpanded = false
            },
            modifier = Modifier.weight(1f)
        )

        FilterIcon(
            isFilterIconVisible = true,
            filtersCount = filterCount,
            onFilterClicked = onFiltersClicked,
        )
    }
}
