/*
 * Binds a media selector item whose ConstraintLayout root holds an image, a duration text, a
 * selection overlay, two guides and an order text. The id table puts each view into a seven-slot
 * array, and the constructor hands four of them to ItemBinding in the order duration, image, order
 * text, selection overlay. The layout has no binding expressions, so invalidateAll,
 * executeBindings and the dirty bit 0x2 only track whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;

import jp.co.prirevia.join.activities.chat.media.MediaItem;
import static androidx.databinding.library.R.id.dataBinding;

public final class MediaSelectorItemBinding extends ItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.duration, 2);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.media_selector_selected, 3);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.top_guide, 4);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.bottom_guide, 5);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.media_selector_order, 6);
    }

    public long mDirtyFlags = -1L;

    public MediaSelectorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 for the root and 1 to 6 from the id table; there are no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MediaSelectorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5, the guides, are mapped but not kept in fields.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 is accepted; any other id returns false, so the caller knows it is not part of
        // this layout.
        if (11 == variableId) {
            // The item is accepted, but no expression of this layout reads it.
            MediaItem item = (MediaItem) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags, because there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
