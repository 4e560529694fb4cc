/*
 * Concrete binding for a layout with a ConstraintLayout root holding a label, a Spinner, a
 * RecyclerView and a ProgressBar, all located by id. There are no variables or observables. The
 * class only hands three of those views to SpinnerListBinding and runs an empty dirty-flag cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class TenantListBindingImpl extends SpinnerListBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // None of these ids carries a binding expression. Their numbers are the indexes
        // mapBindings fills, with slot 0 left for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tenant_label, 1);
        viewIdMap.put(R.id.tenant_spinner, 2);
        viewIdMap.put(R.id.tenant_recyclerview, 3);
        viewIdMap.put(R.id.progress_bar, 4);
    }

    public long dirtyFlags = -1L;

    public TenantListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TenantListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 2 go to the base class in that order. The label in slot 1 is located by
        // mapBindings but not passed on.
        super(bindingComponent, root, (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (Spinner) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        // Marks one pass pending; executeBindings then just clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set, although none is stored.
        return true;
    }
}
