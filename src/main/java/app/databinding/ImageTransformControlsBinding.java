package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The crop screen's controls (layout image_transform_controls_layout), included by
 * ImageCropBinding2. The activity looks its views up by id, so the binding holds none.
 */
public abstract class ImageTransformControlsBinding extends ViewDataBinding {

    public ImageTransformControlsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
