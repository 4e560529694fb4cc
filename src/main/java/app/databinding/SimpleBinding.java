/*
 * Abstract base for a binding that passes no views of its own and reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

  public SimpleBinding(Object localFieldViewDataBinding, View root) {
    super(localFieldViewDataBinding, root, 0);
  }

}
