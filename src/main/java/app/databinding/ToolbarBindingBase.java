/*
 * Holds the single custom toolbar view of a toolbar layout for a binding subclass; it tracks no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinToolbar;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final JoinToolbar toolbar;

  public ToolbarBindingBase(Object _bindingComponent, View _root,
      JoinToolbar toolbar) {
    // The 0 means no observable slots are reserved.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
