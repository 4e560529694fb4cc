/*
 * Binds a layout whose root is a JoinToolbar, handed to ToolbarBindingBase, with no variables or
 * observables. Its dirty flag exists only so that hasPendingBindings reports the first pass, which
 * then just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinToolbar;
import static androidx.databinding.library.R.id.dataBinding;

public final class ToolbarBinding2 extends ToolbarBindingBase {
    public long dirtyFlags = -1;

    public ToolbarBinding2(DataBindingComponent localFieldViewDataBinding, View root) {
        // The single mapped slot is the root view, which must be a JoinToolbar.
        super(localFieldViewDataBinding, root, (JoinToolbar) ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 1, null, null)[0]);
        this.toolbar.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can reach this method.
        return false;
    }
}
