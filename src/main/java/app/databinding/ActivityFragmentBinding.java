/*
 * Binds a layout whose ConstraintLayout root holds an included toolbar layout and a view with id
 * activity_fragment_view. The static tables tell mapBindings where each view goes in a three-slot
 * array, and the private constructor unpacks that array. The included toolbar binding is
 * registered as a contained child, so its rebinding is driven from here. A single dirty bit in
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings, together with the toolbar's
 * own pending state, decides hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ActivityFragmentBinding extends PlainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 the included toolbar binding, 2 the view with an id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Records that the root in slot 0 includes the view_toolbar layout, whose binding goes
        // into slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_fragment_view, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbarInclude = (ToolbarBindingBase) bindings[1];
        // Registers the toolbar binding as a child of this one, so it is treated as part of this
        // binding.
        setContainedBinding(this.toolbarInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the toolbar too, so a full rebind refreshes both layouts.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            // There are no expressions of its own to evaluate, so the pass only runs the toolbar's
            // pending bindings after clearing the flags.
            executeBindingsOn(toolbarInclude);
    }

    public final ToolbarBindingBase toolbarInclude;
}
