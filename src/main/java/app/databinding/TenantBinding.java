/*
 * Shows a tenant's name in a text view. setVariable with id 16 stores the Tenant and marks bit
 * 0x1, invalidateAll marks 0x2, and either bit makes executeBindings write getTenantName() into
 * the name view. The permissions view is located but never bound, and no observables are tracked,
 * so later changes inside the Tenant need the variable to be set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.domain.model.tenant.Tenant;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class TenantBinding extends ViewDataBindingBase  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The permissions view is found by id at binding index 2, and the name view at index 1 is
    // found by its tag.
    sViewsWithIds.put(R.id.tenant_permissions, 2);
  }

  public long mDirtyFlags = -1L;
  public TenantBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TenantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is handed to the superclass as nameView.
    super(bindingComponent, root, (TextView) bindings[1]);
    // mapped but not bound
    TextView permissionsView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameView.setTag(null);
    // Stores this binding on the root view under the data binding tag.
    root.setTag(dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags under the lock, so changes made during the pass trigger
        // another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String tenantDataTenantName = null;
    Tenant tenantData = mTenantData;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null tenant leaves the name null, and the view is then given null text.
        if (tenantData != null) {
            // read TenantData.tenantName
            tenantDataTenantName = tenantData.getTenantName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.nameView, tenantDataTenantName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x2, which the 0x3 test treats like a newly set tenant.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 16 is accepted. Any other id returns false and leaves the tenant unchanged.
    if (16 == variableId) {
        this.mTenantData = (Tenant) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never mark this binding dirty.
    return false;
  }
  /*flag mapping
      flag 0 (0x1L): tenantData
      flag 1 (0x2L): null
    flag mapping end*/
}
