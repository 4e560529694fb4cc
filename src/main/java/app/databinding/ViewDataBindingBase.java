package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.domain.model.tenant.Tenant;

/**
 * Base of a tenant row (list_view_tenant): the tenant's name and the bound tenant.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final TextView nameView;
    public Tenant mTenantData;

    public ViewDataBindingBase(Object bindingComponent, View root, TextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }
}
