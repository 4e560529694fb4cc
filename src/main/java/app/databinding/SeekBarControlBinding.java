/*
 * Locates a seek bar and its decrease and increase labels by id and passes them to SeekBarBinding.
 * No data is bound, so executeBindings only clears the dirty flag that invalidateAll sets at
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class SeekBarControlBinding extends SeekBarBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots follow the layout order: decrease, then seek bar, then increase. The constructor
        // therefore reads slot 3 for the increase label and slot 2 for the seek bar.
        sparseIntArray.put(R.id.decrease, 1);
        sparseIntArray.put(R.id.seek_bar, 2);
        sparseIntArray.put(R.id.increase, 3);
    }
    public long mDirtyFlags = -1;

    public SeekBarControlBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root ConstraintLayout plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SeekBarControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[3],
                (SeekBar) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        // Marks the binding dirty and schedules the first pass once the views are stored.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 0x1 rather than OR-ing it in, since it is the only bit in use.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int imin) {
        // No observable is registered, so there is never a change to report.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

}
