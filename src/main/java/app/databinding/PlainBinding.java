/*
 * Base for bindings with no views or variables of their own; it passes zero local field slots to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
