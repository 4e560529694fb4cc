/*
 * Binds a Group's avatar URL and name into an image view and a text view, reusing BannerBinding's
 * untyped view fields and storing the Group in bindingData. Setting variable 8, or invalidating,
 * marks bits that executeBindings consumes to push both values at once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.group.Group;
import jp.co.prirevia.join.views.GlideImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class ImageTitleBinding extends BannerBinding {
    public long dirtyFlags = -1L;

    public ImageTitleBinding(DataBindingComponent bindingComponent, View root) {
        // All three views are found without an id map: slot 0 is the root, 1 the image and 2 the
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GlideImageView) bindings[1], (TextView) bindings[2]);
        ((GlideImageView) this.imageView).setTag(null);
        ((TextView) this.containerView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        Group bindingData = (Group) this.bindingData;
        // 0x3 is bit 0 (variable set) and bit 1 (invalidateAll).
        long bindingDataChanged = dirtyFlags & 0x3L;
        String bindingDataAvatarUrl = null;
        String bindingDataName;
        // A null Group leaves both values null. They are still applied below, so null is passed to
        // the image and the text rather than the update being skipped.
        if (bindingDataChanged != 0L && bindingData != null) {
            bindingDataAvatarUrl = bindingData.getAvatarUrl();
            bindingDataName = bindingData.getName();
        } else {
            bindingDataName = null;
        }
        if (bindingDataChanged != 0L) {
            ((GlideImageView) this.imageView).setUrl(bindingDataAvatarUrl);
            TextViewBindingAdapter.setText((TextView) this.containerView, bindingDataName);
        }
    }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0L; } }

    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x2L; } requestRebind(); }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            // The cast throws ClassCastException for a non-Group value, before any flag is set.
            this.bindingData = (Group) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // For example, setVariable(8, group) sets bit 0x1; the next pass finds 0x1 & 0x3
            // nonzero and reads the group's avatar URL and name.
            notifyPropertyChanged(8);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
