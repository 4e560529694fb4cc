/*
 * Abstract data binding base for a view with no observed fields, passing zero local observable
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindingBase extends ViewDataBinding {

  public ActivityBindingBase(Object bindingComponent, View view) {
    super(bindingComponent, view, 0);
  }
}
