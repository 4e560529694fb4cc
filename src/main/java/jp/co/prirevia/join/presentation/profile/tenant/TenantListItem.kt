/*
 * Models the two kinds of row in the tenant list: a section title given as a string resource, or a
 * single tenant.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import androidx.annotation.StringRes
import jp.co.prirevia.join.domain.model.tenant.Tenant

sealed class TenantListItem {
    data class Title(@StringRes val title: Int) : TenantListItem()
    data class Content(val tenant: Tenant) : TenantListItem()
}
