/*
 * Binds a User to an avatar image and a label, for use as an item view. setVariable with id 19
 * stores the user as boundData and marks bit 0x1, while invalidateAll marks 0x2, and either bit
 * makes executeBindings push the avatar URL and name into the views. No observable fields are
 * tracked, so edits inside the User are picked up only when the variable is set again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;
import user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class GlideImageItemBinding extends RootViewBinding  {

  public long mDirtyFlags = -1L;
  public final TextView labelView;

  public GlideImageItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three tagged views are mapped without includes or id lookups: the root at 0, the avatar at 1
    // and the label at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private GlideImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The avatar at bindings[1] is handed to the superclass as rootView.
    super(bindingComponent, root, 0, (GlideImageView) bindings[1]);
    ((GlideImageView) this.rootView).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    // Stores this binding on the root view under the data binding tag.
    root.setTag(dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are swapped out under the lock, so updates arriving mid-pass set new bits and
        // schedule another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The cast requires boundData to hold a User or null.
    User boundData = (User) this.boundData;
    java.lang.String boundDataName = null;
    java.lang.String boundDataAvatarUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null user leaves both values null, giving the image a null URL and the label null
        // text.
        if (boundData != null) {
            // read BoundData.name
            boundDataName = boundData.getName();
            // read BoundData.avatarUrl
            boundDataAvatarUrl = boundData.getAvatarUrl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ((GlideImageView) this.rootView).setUrl(boundDataAvatarUrl);
        TextViewBindingAdapter.setText(this.labelView, boundDataName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2, which the 0x3 test treats the same as a new user.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 19 is the only accepted id. Others return false and leave boundData as it was.
    if (19 == variableId) {
        this.boundData = (User) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Without registered observables, field changes never mark this binding dirty.
    return false;
  }
  /*flag mapping
      flag 0 (0x1L): boundData
      flag 1 (0x2L): null
    flag mapping end*/
}
