/*
 * Binds a layout whose ConstraintLayout root holds an included white toolbar and a barcode camera
 * preview. mapBindings fills a three-slot array from the static tables, and the private
 * constructor passes slot 2 (the preview) and slot 1 (the toolbar binding) to
 * BarcodeScannerBinding. In mDirtyFlags, bit 0x2 marks a full invalidation and bit 0x1 a change
 * reported on the toolbar include. executeBindings clears both bits and only forwards to the
 * toolbar binding, so no variables are evaluated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.view.BarcodeCameraSourcePreview;
import static androidx.databinding.library.R.id.dataBinding;

public final class CameraPreviewBinding extends BarcodeScannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: root, included toolbar and preview.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1 receives the binding for the included view_toolbar_white layout.
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar_white"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_white});
        sViewsWithIds = new SparseIntArray();
        // The preview view lands in slot 2, which the constructor casts to
        // BarcodeCameraSourcePreview.
        sViewsWithIds.put(R.id.preview, 2);
    }

    public long mDirtyFlags = -1L;

    public CameraPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BarcodeCameraSourcePreview) bindings[2],
                (ToolbarHolderBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Called after super, so toolbarInclude is already assigned.
        setContainedBinding(this.toolbarInclude);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; toolbar changes use bit 0x1 instead.
                mDirtyFlags = 0x2L;
        }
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
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar include; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((ToolbarHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(ToolbarHolderBinding ToolbarInclude, int fieldId) {
        // Field id 0 means every property changed, and only that case sets the dirty bit; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            // The toolbar's bindings run whatever bits were set, since nothing in this layout
            // reads them.
            executeBindingsOn(toolbarInclude);
    }
}
