/*
 * Shows one user as an avatar image and a name. setVariable stores the User, marks it dirty and
 * schedules a pass. executeBindings then reads the name and avatar URL and writes them to the name
 * text and the avatar view. The constructor clears the tags of the root and both views and stores
 * the binding on the root view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.prirevia.join.views.GlideImageView;
import static androidx.databinding.library.R.id.dataBinding;
import user.User;

/**
 * Binds a User's name and avatar URL. Bit 0x1 is the user variable, and 0x2 is the full refresh
 * set by invalidateAll().
 */
public final class MediaItemBinding extends GlideImageBinding2 {

    /**
     * Only the checkbox is listed, at slot 3. mapBindings fills slots 0 to 2, and the constructor
     * reads them as the root ConstraintLayout, the avatar and the name.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 3);
    }

    /**
     * Stays -1 only until invalidateAll sets it to 2 at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    public MediaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }
    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (GlideImageView) bindings[1],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setVariable that runs during this
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User userModel = this.mUserModel;
        java.lang.String userModelName = null;
        java.lang.String userModelAvatarUrl = null;
        // 0x3 covers both the user bit and the full-refresh bit, so either one rewrites both
        // views. For example, setVariable on clean flags gives 0x1, and 0x1 & 0x3 is 1, so both
        // views update.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null user leaves both strings null, so null is passed to setUrl and to setText.
            if (userModel != null) {
                // read userModel.name
                userModelName = userModel.getName();
                // read userModel.avatarUrl
                userModelAvatarUrl = userModel.getAvatarUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarImage.setUrl(userModelAvatarUrl);

            TextViewBindingAdapter.setText(this.nameText, userModelName);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false and changes nothing.
        if (19 == variableId) {
            this.mUserModel = (User) variableValue;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that property 19 changed, then schedules the pass
            // that reads the new user.
            notifyPropertyChanged(19);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int imin) {
        // No observable is registered, so no field change ever arrives.
        return false;
    }

}
