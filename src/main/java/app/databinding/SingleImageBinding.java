/*
 * Holds a single image view reference and declares no observable fields, so the base class gets a
 * zero field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    public SingleImageBinding(Object bindingComponent,
            View root,
            ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

}
