/*
 * Binds a Group to a toolbar layout, putting its avatar URL into a GlideImageView and its name
 * into titleText. No observable fields are involved, so the views update only when the toolbar
 * variable is set or everything is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.group.Group;
import jp.co.prirevia.join.views.GlideImageView;

public final class GlideImageTextBinding extends ToolbarBinding {
    /**
     * Bits: 0x1 toolbar variable set, 0x2 full invalidate.
     */
    public long dirtyFlags = -1L;

    public final TextView titleText;

    public GlideImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the ConstraintLayout root, 1 the image view and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private GlideImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (GlideImageView) bindings[1]
                );
        ((GlideImageView) this.rootView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            // Variable id 8 is handled inline: it stores the group, marks bit 0x1 and schedules a
            // rebind.
            this.toolbar = (Group) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String toolbarName = null;
        Group toolbar = (Group) this.toolbar;
        String toolbarAvatarUrl = null;

        // With a null toolbar both values stay null, and null is still passed to both views below.
        if ((dirtyFlags & 0x3L) != 0 && toolbar != null) {
                    // read toolbar.avatarUrl
                    toolbarAvatarUrl = toolbar.getAvatarUrl();
                    // read toolbar.name
                    toolbarName = toolbar.getName();
        }
        // Both bits share one mask, so either a new group or a full invalidate refreshes the image
        // and the title together.
        if ((dirtyFlags & 0x3L) != 0) {
            ((GlideImageView) this.rootView).setUrl(toolbarAvatarUrl);
            TextViewBindingAdapter.setText(this.titleText, toolbarName);
        }
    }
}
