package app.tenant

import jp.co.prirevia.join.presentation.profile.tenant.TenantListItem

/**
 * テナント一覧画面の UI 状態。
 */
data class TenantsUiState(
    val tenants: List<TenantListItem> = emptyList(),
    val isLoading: Boolean = false
)
