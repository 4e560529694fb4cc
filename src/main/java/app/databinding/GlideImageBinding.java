/*
 * Shows a user's avatar and name. setVariable with id 19 stores a User as the toolbar value and
 * marks bit 0x1, and executeBindings then loads the avatar URL into the image view and the name
 * into a text view. invalidateAll sets 0x2 instead, and both bits lead to the same update. No
 * observable fields are tracked, so changes inside the User appear only after the variable is set
 * again.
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

public final class GlideImageBinding extends ToolbarBinding  {

  public long mDirtyFlags = -1L;
  public final TextView titleView;

  public GlideImageBinding(DataBindingComponent bindingComponent, View root) {
    // Three tagged views are mapped with no includes and no id lookups: index 0 the root, 1 the
    // avatar image and 2 the title text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private GlideImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The avatar image at bindings[1] becomes the superclass rootView.
    super(bindingComponent, root, (GlideImageView) bindings[1]);
    ((GlideImageView) this.rootView).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    // Stores this binding on the root view under the data binding tag.
    root.setTag(dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags under the lock, so a change during the pass triggers another
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The cast requires toolbar to hold a User or null.
    User toolbar = (User) this.toolbar;
    java.lang.String toolbarName = null;
    java.lang.String toolbarAvatarUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no user, both values stay null, so the image gets a null URL and the text is set to
        // null.
        if (toolbar != null) {
            // read Toolbar.name
            toolbarName = toolbar.getName();
            // read Toolbar.avatarUrl
            toolbarAvatarUrl = toolbar.getAvatarUrl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ((GlideImageView) this.rootView).setUrl(toolbarAvatarUrl);
        TextViewBindingAdapter.setText(this.titleView, toolbarName);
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
        // Replaces pending bits with 0x2, which the 0x3 test handles exactly like a newly set
        // user.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 19 is accepted. Any other id returns false and leaves the toolbar
    // unchanged.
    if (19 == variableId) {
        this.toolbar = (User) variable;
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
    // No observables are registered, so field changes never mark this binding dirty.
    return false;
  }
  /*flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
