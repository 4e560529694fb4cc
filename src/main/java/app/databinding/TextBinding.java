/*
 * Wraps a layout whose root is a single TextView, handed to LabelBindingBase as its label. The
 * constructor clears that view's tag and tags the root with this binding before invalidating.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import static androidx.databinding.library.R.id.dataBinding;

/**
 * Binding for a single text view with no variables. One dirty bit drives the first pass, and executeBindings()
 * writes nothing.
 */
public final class TextBinding extends LabelBindingBase {
    public long dirtyFlags = -1;

    public TextBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        // Slot 0 of a one-slot map is the root itself, so the root must be a TextView or this cast
        // fails.
        super(localFieldViewDataBinding, root, (TextView) ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 1, null, null)[0]);
        ((TextView) this.labelView).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int fieldId) {
        return false;
    }
}
