/*
 * Binds an avatar image and a title text to a User model set through setVariable with id 19.
 * Setting the model marks bit 1 and a full rebind marks bit 2, and executeBindings reads the name
 * and avatar URL only when either bit is set. No observables are registered, so changes inside the
 * User reach the views only when the model is set again or everything is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;
import user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class ProfileImageBinding extends AvatarBindingBase {

    public long dirtyFlags = -1;

    public ProfileImageBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 3, null, null));
    }

    // Views of the layout are mapped once and handed on here.
    private ProfileImageBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
        super(localFieldViewDataBinding, root, (GlideImageView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to find these two views.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the -1 set at construction, so only bit 2 stays pending, and that
            // still passes the mask of 3 in executeBindings().
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 19 is the only variable; the model is stored without a null check, and any other id
        // returns false.
        if (19 == variableId) {
            this.mAvatarModel = (User) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            super.notifyPropertyChanged(19);
            requestRebind();
        } else {
            variableSet = false;
        }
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User avatarModel = this.mAvatarModel;
        String user = null;
        String avatarPublicUser = null;
        // A null model leaves both values null, so the image gets a null URL and the text is
        // cleared.
        if ((dirtyFlags & 3) != 0 && avatarModel != null) {
            user = avatarModel.getName();
            avatarPublicUser = avatarModel.getAvatarUrl();
        }
        String userName  =user;
        String avatarUrl = avatarPublicUser;
        if ((dirtyFlags & 3) != 0) {
            // Example: after setVariable alone, dirtyFlags is 1, which passes the mask of 3, so
            // both views are refreshed together.
            this.avatarImage.setUrl(avatarUrl);
            TextViewBindingAdapter.setText(this.titleText, userName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
