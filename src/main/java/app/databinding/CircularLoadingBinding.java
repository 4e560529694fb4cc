package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the loading layout's views.
 */
public abstract class CircularLoadingBinding extends ViewDataBinding {
    public final static int defaultFlag = 0;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final TextView message;

    public CircularLoadingBinding(Object _bindingComponent, View _root, ImageView image, ImageView avatar, RecyclerView list, ImageView thumb, CircularProgressIndicator progress, TextView message) {
        // A local field count of 0 means nothing is observed. Any update needs an explicit rebind.
        super(_bindingComponent, _root, 0 );
        this.image = image;
        this.avatar = avatar;
        this.list = list;
        this.thumb = thumb;
        this.progress = progress;
        this.message = message;
    }
}
