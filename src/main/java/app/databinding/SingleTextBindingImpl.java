/*
 * Shows a single String in the root TextView: setText stores the value and schedules a rebind, and
 * each rebind copies the stored text into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * dirtyFlags bits: 1 = setText, 2 = set by invalidateAll(). The single slot 0 is the root TextView, with no
 * includes or id map.
 */
public final class SingleTextBindingImpl extends SingleTextBinding {

    public long dirtyFlags;
    public final TextView textView;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        this.textView = (TextView) bindings[0];
        this.textView.setTag((Object) null);
        view.setTag(dataBinding, this);
        // Replaces the initial -1 with bit 2, so the first rebind writes the text even if setText
        // was never called, passing null.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.text;
        // Mask 3 is 1|2: the view is written after setText or invalidateAll(); with neither bit
        // set, a rebind only clears the flags.
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setText(String text) {
        // The field is assigned before the bit is set, so a rebind that sees bit 1 reads the new
        // text.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 18 routes to setText; other ids return false, and a value that is not a String
        // fails the cast.
        if (18 != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

}
