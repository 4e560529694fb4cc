/*
 * The three states the EEG list screen can render: loading, no permitted tenants, or tenants with
 * the selected tenant and a filter summary.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import jp.co.prirevia.join.domain.model.tenant.Tenant

sealed interface EegListUiState {
    object Loading : EegListUiState

    object Empty : EegListUiState

    data class Success(
        val tenants: List<Tenant>,
        val selectedTenant: Tenant,
        val filterCount: Int,
        val hasFilter: Boolean
    ) : EegListUiState
}
