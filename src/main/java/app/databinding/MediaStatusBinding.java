/*
 * Holds typed references to a media status overlay: an overlay view, a status icon, a dim view, a
 * linear progress indicator and an error icon. It also holds a MediaStatus object for the layout
 * to read. The zero passed up means no observable can be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class MediaStatusBinding extends ViewDataBinding {
    public jp.co.prirevia.join.presentation.view.mediastatus.MediaStatus statusViewModel;
    public final View overlay;
    public final ImageView statusIcon;
    public final View dimView;
    public final LinearProgressIndicator progress;
    public final ImageView errorIcon;
    public MediaStatusBinding(Object _bindingComponent, View _root, View overlay, ImageView statusIcon, View dimView, LinearProgressIndicator progress, ImageView errorIcon) {
        super(_bindingComponent, _root, 0);

        this.overlay = overlay;
        this.statusIcon = statusIcon;
        this.dimView = dimView;
        this.progress = progress;
        this.errorIcon = errorIcon;
    }
}
