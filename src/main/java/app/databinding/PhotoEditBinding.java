/*
 * Binds a photo edit layout: a PhotoView, edit and transform floating action buttons, and a send
 * button inside a ConstraintLayout root. mapBindings fills a five-slot array from the id table,
 * and the constructor passes the views to PhotoViewBinding. There are no variables or expressions,
 * so executeBindings just clears the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class PhotoEditBinding extends PhotoViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.edit_action_button, 2);
        sViewsWithIds.put(R.id.transform_action_button, 3);
        sViewsWithIds.put(R.id.send, 4);
    }

    public long mDirtyFlags = -1L;

    public PhotoEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PhotoEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order edit button, photo, send, transform; the casts throw
        // ClassCastException if the layout's view types change.
        super(bindingComponent, root,
                (FloatingActionButton) bindings[2],
                (PhotoView) bindings[1],
                (Button) bindings[4],
                (FloatingActionButton) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        // Schedules the first pass, which with no expressions only clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
}
