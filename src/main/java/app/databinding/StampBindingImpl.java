/*
 * Concrete binding for a layout consisting of one ImageView that accepts a StampBundle under
 * variable id 15. Its executeBindings sets no view property; a pass only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.domain.model.stamp.StampBundle;
import static androidx.databinding.library.R.id.dataBinding;

public final class StampBindingImpl extends SingleImageBinding  {

    public long dirtyFlags = -1L;

    public StampBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root view, with no includes or id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private StampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, handed to the base class as imageView.
        super(bindingComponent, root, (ImageView) bindings[0]);

        imageView.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 2 marks a full invalidation. Passing the stamp variable sets no bit and
                // requests no rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            // The cast throws ClassCastException for any value that is not a StampBundle. The
            // value is not stored anywhere.
            StampBundle stamp = (StampBundle) variable;
        }
        else {
            // Ids other than 15 return false.
            variableSet = false;
        }
            return variableSet;
    }
}
