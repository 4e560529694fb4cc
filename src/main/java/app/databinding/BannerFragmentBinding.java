/*
 * Binds a layout whose root holds an included toolbar plus a banner and a fragment container, and
 * ties the toolbar's binding to this one. The constructor maps four slots, makes this binding the
 * toolbar binding's container and queues a rebind. Invalidation, pending checks and execution each
 * pass through to the toolbar binding, so both update in one pass. No variables are read here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.view.Banner;
import static androidx.databinding.library.R.id.dataBinding;

public final class BannerFragmentBinding extends ToolbarContainerBinding {
    /**
     * Declares that slot 0, the root, includes view_toolbar in slot 1; the size 4 covers the root,
     * the include and the two views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public long dirtyFlags = -1;

    public BannerFragmentBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 4, sIncludes, sViewsWithIds));
    }

    // Views of the layout are mapped once and handed on here.
    private BannerFragmentBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
        super(localFieldViewDataBinding, root, (ToolbarBindingBase) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Casting here fails fast if the layout's view types change; neither the banner nor the
        // container is kept in a field.
        Banner banner = (Banner) bindings[2];
        FrameLayout fragmentContainer = (FrameLayout) bindings[3];
        if (this.toolbarBinding != null) {
            // Makes this binding the container of the toolbar binding, so rebind requests from the
            // toolbar go through this binding.
            setContainedBinding(this.toolbarBinding);
        }
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        (this.toolbarBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a caller sees true even when this
        // binding itself is clean.
        if ((this.toolbarBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included toolbar's bindings run here, within this pass (its executePendingBindings would hand back to
        // this binding, which is executing, and ask for another frame without end).
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                ToolbarBindingBase toolbarBinding = (ToolbarBindingBase) object;
                // Field id 0 is the data binding catch-all change id; it sets bit 1 and returns
                // true, which tells the base class to schedule a rebind.
                if (fieldId == 0) {
                    result = true;
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    break;
                }
                break;
        }
        return result;
    }
}
