/*
 * Holds typed references to the views of the media status container layout: close and collapse
 * icons, a RecyclerView of media, a finish icon, a circular progress indicator and a message text.
 * It also offers a static inflate for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CircularLoadingBinding extends ViewDataBinding {
    public final static int defaultFlag = 0;
    @NonNull
    public final ImageView containerClose;
    @NonNull
    public final ImageView containerCollapse;
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final ImageView overallFinish;
    @NonNull
    public final CircularProgressIndicator overallProgress;
    @NonNull
    public final TextView message;

    public CircularLoadingBinding(Object _bindingComponent, View _root, ImageView containerClose, ImageView containerCollapse, RecyclerView mediaList, ImageView overallFinish, CircularProgressIndicator overallProgress, TextView message) {
        // Zero observable field slots, so the views change only when code sets them directly.
        super(_bindingComponent, _root, 0 );
        this.containerClose = containerClose;
        this.containerCollapse = containerCollapse;
        this.mediaList = mediaList;
        this.overallFinish = overallFinish;
        this.overallProgress = overallProgress;

        this.message = message;
    }

    /** Inflates the media upload status layout (view_media_status_container) into [root]. */
    public static CircularLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its return type from this method. The layout's binding
        // class must therefore extend this type, or the assignment fails with a
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, jp.co.prirevia.join.R.layout.view_media_status_container, root, attachToRoot);
    }
}
