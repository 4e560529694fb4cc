/*
 * Holds the views of a tenant permission row. Ten slots are mapped, and the base binding receives
 * the icon, the name, seven permission TextViews and the root ConstraintLayout as container. The
 * root is then tagged with this binding. executeBindings resets the single dirty flag without
 * writing to any view, so the views keep what the layout itself sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;

public final class TenantPermissionBinding extends BaseTextBinding {

    /**
     * The slot numbers here fix the indexes the private constructor casts. Slot 0, the root,
     * becomes container. Changing a number without updating those casts would hand the wrong
     * TextView to a permission field.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tenant_icon, 1);
        viewIdMap.put(R.id.tenant_name, 2);
        viewIdMap.put(R.id.permission_dicom, 3);
        viewIdMap.put(R.id.permission_share_dicom_to_patient, 4);
        viewIdMap.put(R.id.permission_eeg, 5);
        viewIdMap.put(R.id.permission_biomonitoring, 6);
        viewIdMap.put(R.id.permission_lab_tests, 7);
        viewIdMap.put(R.id.permission_site_streaming, 8);
        viewIdMap.put(R.id.permission_none, 9);
    }

    public long mDirtyFlags = -1L;

    public TenantPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Views are mapped once and handed to the base binding
    private TenantPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[8], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // container is the root itself, taken from slot 0.
        this.container.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit stands for a full rebind; hasPendingBindings only tests for nonzero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
