/*
 * Holds the tenant list's two row kinds. The content holder keeps its view typed as
 * TenantItemView, so binding can call setTenant with no lookup.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class TenantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class TitleViewHolder(itemView: View) : TenantViewHolder(itemView)
    class TenantItemViewHolder(val tenantItemView: TenantItemView) : TenantViewHolder(tenantItemView)
}
