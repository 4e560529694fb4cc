/*
 * Spinner adapter that labels each tenant with its tenant name, using the layout that
 * TextSpinnerAdapter supplies.
 */
package app.ui.adapter

import android.content.Context

import jp.co.prirevia.join.domain.model.tenant.Tenant

class TenantSpinnerAdapter(context: Context) : TextSpinnerAdapter<Tenant>(context) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun toLabel(item: Tenant): String? {
        return item.tenantName
    }
}
