package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the tenant list's footer (view_tenant_footer): no variables and no observable fields.
 */
public abstract class AddItemBindingBase extends ViewDataBinding {

    public AddItemBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
