/*
 * Holds a list row's views (title and subtitle text, an icon and the container layout), assigned
 * once in the constructor, with no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

  public final TextView titleView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final ConstraintLayout container;

  public ItemBinding(Object _bindingComponent, View _root,
      TextView titleView, ImageView iconView, TextView subtitleView, ConstraintLayout container) {
    // Zero observable local field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.container = container;
  }
}
