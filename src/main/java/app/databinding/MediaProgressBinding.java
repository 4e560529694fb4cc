/*
 * Holds the views of a media-progress layout. Seven slots are mapped by id. Six are handed to the
 * base binding: two ImageViews from slots 5 and 4, the RecyclerView, a finish icon, a
 * CircularProgressIndicator and its TextView label. The root CoordinatorLayout stays in slot 0.
 * invalidateAll sets the single dirty flag under the instance lock, and executeBindings clears it
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;

public final class MediaProgressBinding extends CircularLoadingBinding {

    /**
     * Ids map to fixed slot numbers, and the private constructor casts by these numbers.
     * Reordering the puts without updating those casts would hand the wrong view to the base
     * class.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.overall_progress, 1);
        viewIdMap.put(R.id.overall_finish, 2);
        viewIdMap.put(R.id.overall_progress_label, 3);
        viewIdMap.put(R.id.container_collapse, 4);
        viewIdMap.put(R.id.container_close, 5);
        viewIdMap.put(R.id.media_list, 6);
    }

    public long mDirtyFlags = -1L;

    public MediaProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Views are mapped once and handed to the base binding
    private MediaProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[5], (ImageView) bindings[4], (RecyclerView) bindings[6], (ImageView) bindings[2], (CircularProgressIndicator) bindings[1], (TextView) bindings[3]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole binding. hasPendingBindings only tests for nonzero, so
            // any nonzero value here would mark a pass as pending.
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
