package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.domain.model.tenant.Tenant;

/**
 * The binding of layout list_view_tenant (TenantBinding fills it): the tenant's name view and the
 * bound tenant (variable tenantData).
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
  public final TextView nameView;
  protected Tenant mTenantData;

  protected ViewDataBindingBase(DataBindingComponent bindingComponent, View root, TextView nameView) {
    super(bindingComponent, root, 0);
    this.nameView = nameView;
  }
}
