/*
 * Binds a media selector sheet whose views are all located by id, with no binding expressions. The
 * constructor maps nine slots, passes six views to the base class and schedules one rebind. After
 * that, executeBindings only clears the dirty bits, and no field registration can make them dirty
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.activities.chat.media.MediaSelectorViewModel;

@SuppressWarnings("all")
public final class MediaSelectorBinding extends RecyclerListBinding {

    /**
     * Slot 0 is the CoordinatorLayout root, and ids fill slots 1 to 8. media_selector_frame (1)
     * and handle (2) are mapped but not passed to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.media_selector_frame, 1);
        sViewsWithIds.put(R.id.handle, 2);
        sViewsWithIds.put(R.id.media_selector_close, 3);
        sViewsWithIds.put(R.id.media_category_filter_group, 4);
        sViewsWithIds.put(R.id.media_category_filter_text, 5);
        sViewsWithIds.put(R.id.media_category_filter_icon, 6);
        sViewsWithIds.put(R.id.media_selector_list, 7);
        sViewsWithIds.put(R.id.send, 8);
    }

    public MediaSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids. There are no includes, hence the null include
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private  MediaSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[7]
            , (MaterialButton) bindings[8]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. Until executeBindings clears it, hasPendingBindings
                // reports true.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for id 20, so the caller treats the variable as part of this layout. The
        // cast throws ClassCastException if the value has another type.
        boolean variableSet = true;
        if (20 == variableId) {
            MediaSelectorViewModel viewModel = (MediaSelectorViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The view model is not bound to any view of this layout.
    @Override
    public final void refresh() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bits is the whole rebind, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
