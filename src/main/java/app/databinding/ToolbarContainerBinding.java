/*
 * Wraps a layout that includes a toolbar layout, exposing that included layout's own binding
 * rather than a bare view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBindingBase toolbarBinding;

  public ToolbarContainerBinding(Object _bindingComponent, View _root,
      ToolbarBindingBase toolbarBinding) {
    // One observable slot is reserved.
    super(_bindingComponent, _root, 1);
    this.toolbarBinding = toolbarBinding;
  }
}
