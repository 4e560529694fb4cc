/*
 * Shows a Link's text as titleText next to a thumbnail image. setVariable stores the item and sets
 * bit 0x1. executeBindings reads item.getText() whenever that bit or the full-rebind bit 0x2 is
 * set, and writes the text into titleText. The thumbnail ImageView is only located by id and
 * receives no binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.group.links.Link;
import jp.co.prirevia.join.R;

@SuppressWarnings("all")
public final class StreamThumbnailBinding extends TextImageBinding {

    /**
     * Only the thumbnail is found by id, at slot 2. The root (slot 0) and titleText (slot 1) come
     * through their layout tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stream_thumbnail, 2);
    }

    public StreamThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, titleText and stream_thumbnail. There are no include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private  StreamThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the full-rebind bit, so the first
                // pass writes the title even with no item set.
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
        boolean variableSet = true;
        // Only variable id 10 is accepted, and it is handled inline. The item is stored, bit 0x1
        // is marked, listeners are notified and a rebind is requested.
        if (10 == variableId) {
            this.item = (Link) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The Link is kept as a plain field with no listener. Changes inside a Link reach the view
        // only when setVariable is called again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Link item = this.item;
        java.lang.String itemText = null;

        // 0x3 is 0x1 new item or 0x2 full rebind. A null item leaves itemText null, and setText
        // then clears the title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
    // Bits: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
