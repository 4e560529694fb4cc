/*
 * Holds an icon and two text lines for a list row, assigned once in the constructor, with no
 * variables or observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLineItemBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public TwoLineItemBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView primaryText, TextView secondaryText) {
    // Zero observable local field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
