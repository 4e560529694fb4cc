/*
 * Holds a typed reference to the thumbnail ImageView of its layout and tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;

    public ImageOnlyBinding(Object _bindingComponent, View _root, ImageView thumbnail) {
        super(_bindingComponent, _root, 0 );
        this.thumbnail = thumbnail;
    }
}
