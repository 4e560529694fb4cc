/*
 * Binds a Timestamp into two text views: its description resource id becomes a localized string in
 * durationText, and its datetime string goes into labelText. The timestamp field comes from
 * TimestampBinding. setVariable with id 17 assigns it and marks it dirty, and executeBindings
 * applies both texts in one step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.cases.timestamps.viewer.Timestamp;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class TimestampViewerBinding extends TimestampBinding {
    public long dirtyFlags = -1L;
    public final TextView durationText;
    public final TextView labelText;

    public TimestampViewerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all located without an id map: 0 is the root LinearLayout, 1 the duration
        // text and 2 the label text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TimestampViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.durationText = (TextView) bindings[1];
        this.durationText.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Timestamp timestampValue = timestamp;
        int timestampDurationId = 0;
        String datetimeString = null;
        // 0x3 joins bit 0 (timestamp set) with bit 1 (invalidateAll).
        long timestampChanged = dirtyFlags & 0x3L;
        if (timestampChanged != 0L && timestampValue != null) {
            timestampDurationId = timestampValue.getDescriptionResId();
            datetimeString = timestampValue.getDatetime();
        }
        if (timestampChanged != 0L) {
            // A resource id of 0 means no description and gives null text instead of a getString
            // lookup. For example, a null timestamp leaves the id at 0, so both texts are set to
            // null.
            this.durationText.setText(timestampDurationId != 0 ? this.durationText.getResources().getString(timestampDurationId) : null);
            TextViewBindingAdapter.setText(this.labelText, datetimeString);
        }
    }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0L; } }

    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x2L; } requestRebind(); }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value that is not a Timestamp makes the cast throw before
        // any flag changes.
        if (17 == variableId) {
            this.timestamp = (Timestamp) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
