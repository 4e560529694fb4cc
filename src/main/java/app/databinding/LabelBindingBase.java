/*
 * Base for a label binding; labelView is typed Object and stays null when the two-argument
 * constructor is used.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBindingBase extends ViewDataBinding {
  public Object labelView;

  public LabelBindingBase(Object _bindingComponent, View _root,
      TextView labelView) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
  }

  public LabelBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
