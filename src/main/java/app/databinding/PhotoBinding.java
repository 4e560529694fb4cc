/*
 * Binds a photo screen with a thumbnail, a PhotoView, a progress bar and a toolbar that is
 * included from its own layout with its own binding. Each lifecycle call is forwarded to that
 * toolbar binding: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings
 * runs it. No data of its own is bound, so the own dirty flag only records that a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class PhotoBinding extends PhotoViewBinding2 {

    /**
     * Five slots. setIncludes records that the view in slot 0 includes the view_toolbar layout,
     * and that the included layout's binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 1 }, new int[] { R.layout.view_toolbar });
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 4 hold plain views found by id; slots 0 and 1 come from the root and its
        // include.
        sparseIntArray.put(R.id.thumbnail_view, 2);
        sparseIntArray.put(R.id.image_view, 3);
        sparseIntArray.put(R.id.progress_bar, 4);
    }
    public long mDirtyFlags = -1;
    // views
    public final ToolbarBindingBase toolbarBinding;

    public PhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (PhotoView) bindings[3],
                (ProgressBar) bindings[4],
                (ImageView) bindings[2]);

        // The include slot holds a binding object, not a view, so it is cast to
        // ToolbarBindingBase.
        this.toolbarBinding = (ToolbarBindingBase) bindings[1];
        // Registers the toolbar binding as a child of this binding only when the include slot held
        // a binding.
        if (toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work inside this pass, after the own flag is cleared.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is due if either this binding or the toolbar binding has work pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1;
        }
        // Invalidates the child before requesting the rebind, so the scheduled pass also rewrites
        // the toolbar.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int imin) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        return true;
    }

}
