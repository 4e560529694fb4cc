/*
 * Abstract binding base that keeps an avatar image view and a name text view for subclasses, plus
 * a User model field; it passes zero observable local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;
import user.User;

public abstract class GlideImageBinding2 extends ViewDataBinding {
  public User mUserModel;

  public final GlideImageView avatarImage;

  public final TextView nameText;

  public GlideImageBinding2(Object _bindingComponent, View _root,
      GlideImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
