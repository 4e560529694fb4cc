/*
 * Binds the banner layout: a root ConstraintLayout with an included white toolbar, a Banner view
 * and a fragment container, mapped into four slots and handed to the BannerBinding base. The
 * included toolbar binding is reached through the base's bindingData field and cast to
 * ToolbarHolderBinding wherever it is used. Invalidation, pending checks and rebinds each act on
 * this binding first and then on the toolbar binding. No variables are held, and the only observed
 * change is the toolbar include, which sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.view.Banner;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * dirtyFlags bits: 1 = the toolbar include (local field 0) changed, 2 = set by invalidateAll().
 */
public final class BannerBinding2 extends BannerBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    public BannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private BannerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the toolbar include, slot 2 the Banner and slot 3 the fragment container,
        // matching the tables in the static block; slot 0 is the root, whose tag is cleared next.
        super(bindingComponent, view, (Banner) bindings[2], (FrameLayout) bindings[3], (ToolbarHolderBinding) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Registering the toolbar as a contained binding ties its rebind requests to this binding.
        ViewDataBinding viewDataBinding = (ToolbarHolderBinding) this.bindingData;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        view.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Clearing the flags is all this class binds itself; the toolbar then runs its own pending
        // bindings.
        executeBindingsOn((ToolbarHolderBinding) this.bindingData);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending here, checked outside this binding's
        // lock.
        if (((ToolbarHolderBinding) this.bindingData).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 2, and the toolbar is invalidated too, so a full
            // rebind covers both layouts.
            this.dirtyFlags = 2;
        }
        ((ToolbarHolderBinding) this.bindingData).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar include; any other local field, or any field id other than
        // 0, is reported as unhandled and sets no bit.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarHolderBinding toolbarHolderBinding = (ToolbarHolderBinding) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar_white"}, new int[]{1}, new int[]{R.layout.view_toolbar_white});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.banner, 2);
        VIEWS_WITH_IDS.put(R.id.fragment_container, 3);
    }


}
