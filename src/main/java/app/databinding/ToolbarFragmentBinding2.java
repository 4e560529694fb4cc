/*
 * Binds a layout that combines an included white toolbar with a fragment container and has no
 * variables of its own. Its work is cascading to the toolbar binding: executeBindings runs the
 * toolbar's pending bindings, hasPendingBindings reports the toolbar's state, and invalidateAll
 * invalidates it too. Each of these toolbar calls checks first that the toolbar binding is not
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ToolbarFragmentBinding2 extends SimpleBinding {
    /**
     * Three slots: 0 is the root LinearLayout, whose included toolbar layout fills slot 1, and 2
     * is the fragment container.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final ToolbarHolderBinding toolbarBinding;

    static {
        includeBindings.setIncludes(0, new String[] {"view_toolbar_white"}, new int[] {1}, new int[] {R.layout.view_toolbar_white});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeBindings, viewsWithIds));
    }

    private ToolbarFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        FrameLayout fragmentContainer = (FrameLayout) bindings[2];
        this.toolbarBinding = (ToolbarHolderBinding) bindings[1];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        // Called only after toolbarBinding is assigned, because invalidateAll forwards to it.
        invalidateAll();
    }

    /**
     * Clears its own bit, then runs whatever the toolbar has pending in the same pass.
     */
    @Override
    public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } if (toolbarBinding != null) executeBindingsOn(toolbarBinding); }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) return true;
        } if (toolbarBinding != null && toolbarBinding.hasPendingBindings()) { return true;
        } return false; }

    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } if (toolbarBinding != null) toolbarBinding.invalidateAll(); requestRebind(); }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, Object variable) { return true; }
}
