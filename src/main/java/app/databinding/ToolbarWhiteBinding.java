/*
 * Binds a layout whose root view is the toolbar itself, with no variables or observed fields. The
 * binding tracks only one initial-bind bit, which executeBindings clears without touching the
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinToolbar;
import static androidx.databinding.library.R.id.dataBinding;

public final class ToolbarWhiteBinding extends ToolbarHolderBinding {
    public long dirtyFlags = -1L;

    /**
     * mapBindings with one slot returns the root as slot 0. Clearing its plain tag does not affect
     * the keyed dataBinding tag that is set next on the same view.
     */
    public ToolbarWhiteBinding(DataBindingComponent bindingComponent, View root) {super(bindingComponent, root, (JoinToolbar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]); this.toolbar.setTag(null); root.setTag(dataBinding, this); invalidateAll(); }

    @Override
    public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0L; } }

    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, Object variable) { return true; }
}
