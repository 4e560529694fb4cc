/*
 * Binds the image-crop layout, which has no variables and no observable fields, so its only work
 * is mapping views and driving one included transform-controls binding. The constructor maps eight
 * slots, keeps the included binding from slot 2 and calls invalidateAll. invalidateAll and
 * hasPendingBindings forward to that included binding, and executeBindings just clears its own
 * flag and runs it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

import jp.co.prirevia.join.R;

public final class ImageCropBinding2 extends ImageCropBinding {

    /**
     * Eight slots: slot 1, a FrameLayout, holds the included controls layout, which mapBindings
     * puts in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

    public static final SparseIntArray sViewsWithIds;

    static {
        includes.setIncludes(1, new String[]{"image_transform_controls_layout"}, new int[]{2},
                new int[]{R.layout.image_transform_controls_layout});
        // Slots 3 to 7 are found by id; slot 3 is the UCropView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ucrop, 3);
        sViewsWithIds.put(R.id.base_controls, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.save, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }

    @Nullable
    public final ImageTransformControlsBinding mboundView1;
    // variables
    public long mDirtyFlags = -1L;

    public ImageCropBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private ImageCropBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[7],
                (ImageButton) bindings[5],
                (FrameLayout) bindings[1],
                (TextView) bindings[6],
                (UCropView) bindings[3],
                (RelativeLayout) bindings[0]);
        this.cropContainer.setTag(null);
        // Kept in a field so invalidateAll, hasPendingBindings and executeBindings can reach the
        // included binding.
        this.mboundView1 = (ImageTransformControlsBinding) bindings[2];
        this.setContainedBinding(this.mboundView1);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since no variable is declared here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing is ever marked dirty here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag set by invalidateAll; only the included binding has work to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView1);
    }

}
