/*
 * Abstract base that keeps a root view reference and an untyped data slot for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootViewBinding extends ViewDataBinding {

    // data objects
    public Object boundData;
    // views
    @NonNull
    public final View rootView;

    public RootViewBinding(@NonNull Object bindingComponent,
                              @NonNull View rootView,
                              int viewCount,
                              @NonNull View rootView2) {
        super(bindingComponent, rootView, viewCount);
        // rootView is taken from the separate rootView2 argument, not from the view passed to the
        // superclass.
        this.rootView = rootView2;
    }
}
