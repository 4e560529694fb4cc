/*
 * Base binding for a color-selector layout; it keeps no view references and reserves zero
 * observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorSelectorBinding extends ViewDataBinding {

    public ColorSelectorBinding(Object bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
    }

}
