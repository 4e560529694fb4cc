package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Media status views. Zero observable slots are reserved, and statusViewModel has no setter here,
 * so assigning the field alone marks nothing dirty.
 */
public abstract class MediaStatusBinding extends ViewDataBinding {
    public jp.co.prirevia.join.presentation.view.mediastatus.MediaStatus statusViewModel;
    public final View overlay;
    public final ImageView statusIcon;
    public final View backgroundView;
    public final LinearProgressIndicator progressIndicator;
    public final ImageView secondaryIcon;
    public MediaStatusBinding(Object _bindingComponent, View _root, View overlay, ImageView statusIcon, View backgroundView, LinearProgressIndicator progressIndicator, ImageView secondaryIcon) {
        super(_bindingComponent, _root, 0);

        this.overlay = overlay;
        this.statusIcon = statusIcon;
        this.backgroundView = backgroundView;
        this.progressIndicator = progressIndicator;
        this.secondaryIcon = secondaryIcon;
    }
}
