/*
 * Abstract binding base holding one nested ToolbarBindingBase and declaring one local observable
 * slot to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentBinding extends ViewDataBinding {

  public final ToolbarBindingBase contentBinding;

  public ComponentBinding(Object bindingComponent, View view, ToolbarBindingBase content) {
    super(bindingComponent, view, 1);
    this.contentBinding = content;
  }
}
