/*
 * Binds an image-only layout whose single view is also its root, so mapBindings is asked for one
 * slot and slot 0 becomes the thumbnail. A stamp value can be passed in, but no view reads it. So
 * executeBindings only clears the flags, and hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.domain.model.stamp.Stamp;

import static androidx.databinding.library.R.id.dataBinding;

public final class StampImageBinding extends ImageOnlyBinding  {

    public long mDirtyFlags = -1L;

    public StampImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.thumbnail.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, so later lookups on
        // that view return it.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, which executeBindings resets to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 14 is reported as handled. The cast throws ClassCastException for a value that
        // is not a Stamp, and any other id returns false.
        if (14 == variableId) {
            // the cast only checks the variable's type
            Stamp stamp = (Stamp) variable;
            handled = true;
        }
        return handled;
    }

}
