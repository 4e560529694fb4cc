/*
 * Binds a list row that shows one Chat item through an image view, reached as rootView, and a
 * title text. setVariable with id 3 stores the item in the inherited toolbar field and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings consumes both bits and pushes the item's
 * values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chat.domain.Chat;
import jp.co.prirevia.join.views.GlideImageView;
import static androidx.databinding.library.R.id.dataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ImageItemBinding extends ToolbarBinding {

    // views
    @NonNull
    public final TextView titleText;
    public long dirtyFlags = -1L;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the image view passed to the superclass and 2 the
        // title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GlideImageView) bindings[1]);

        ((GlideImageView) this.rootView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled; any other id returns false, so the caller knows this binding does
        // not own that variable.
        if (3 == variableId) {
            toolbar = (Chat) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Announces the new value to observers of this binding, then requestRebind schedules
            // executeBindings.
            notifyPropertyChanged(3);
            requestRebind();

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change made during binding
            // sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Chat item = (Chat) this.toolbar;
        String title = null;
        String imageUrl = null;
        // Mask 0x3 means either the item was set or everything was invalidated. A null item leaves
        // both values null, so null is pushed to the views. Example: right after construction the
        // flags are 0x2 and no item is set, so setUrl and setText both receive null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            title = item.getSubtitle();
            imageUrl = item.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ((GlideImageView) this.rootView).setUrl(imageUrl);
            TextViewBindingAdapter.setText(this.titleText, title);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
