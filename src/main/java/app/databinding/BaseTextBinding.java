/*
 * Holds typed references to a layout's views: eight text views, one image view and a
 * ConstraintLayout container. Callers can reach the views without findViewById. Subclasses pass in
 * views that are already located, and this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView detail;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView note;

    public BaseTextBinding(Object _bindingComponent, View _root, TextView label, TextView subtitle, TextView count, TextView detail, TextView status, TextView badge, TextView time, ImageView icon, ConstraintLayout container, TextView note) {
        // The third argument is the number of observable fields the binding tracks. Zero means it
        // registers no field listeners, so nothing here reacts to data changes on its own.
        super(_bindingComponent, _root, 0 );
        this.label = label;
        this.subtitle = subtitle;
        this.count = count;
        this.detail = detail;
        this.status = status;
        this.badge = badge;
        this.time = time;
        this.icon = icon;
        this.container = container;
        this.note = note;
    }
}
