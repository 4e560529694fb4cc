/*
 * Holds the two views of an avatar layout, an image and a title, plus a public User slot, for a
 * concrete binding subclass to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;
import user.User;

public abstract class AvatarBindingBase extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * Public slot for the bound User; nothing in this class assigns it.
   */
  public User mAvatarModel;

  public AvatarBindingBase(Object _bindingComponent, View _root,
      GlideImageView avatarImage, TextView titleText) {
    // The 0 tells ViewDataBinding there are no observable fields to track here.
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }
}
