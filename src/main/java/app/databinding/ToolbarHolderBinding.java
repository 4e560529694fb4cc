/*
 * Abstract base that keeps a reference to a JoinToolbar for subclasses and reserves no observable
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinToolbar;

public abstract class ToolbarHolderBinding extends ViewDataBinding {

  public ToolbarHolderBinding(Object localFieldViewDataBinding, View root, JoinToolbar toolbar) {
    super(localFieldViewDataBinding, root, 0);
    this.toolbar = toolbar;
  }

  public final JoinToolbar toolbar;

}
