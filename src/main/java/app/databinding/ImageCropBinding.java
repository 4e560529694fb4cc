/*
 * Holds the views of an image crop screen: a toolbar with a title, back button and done text, plus
 * a crop view inside a container. A subclass passes the views in through the constructor; no model
 * is bound and nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

public abstract class ImageCropBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ImageButton backButton;

    public final FrameLayout cropContainer;

    public final TextView doneTextView;

    public final UCropView cropView;

    public final RelativeLayout toolbarLayout;

    /** The crop view under its layout id (R.id.ucrop), the name the crop screen's listeners use. */
    public final UCropView ucrop;

    public ImageCropBinding(Object _bindingComponent, View _root, TextView titleView, ImageButton backButton, FrameLayout cropContainer, TextView doneTextView, UCropView cropView, RelativeLayout toolbarLayout) {
        // Zero local field slots, since this binding observes nothing.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.backButton = backButton;
        this.cropContainer = cropContainer;
        this.doneTextView = doneTextView;
        this.cropView = cropView;
        this.toolbarLayout = toolbarLayout;
        // cropView and ucrop hold the same object, so either name reaches the one crop view.
        this.ucrop = cropView;
    }
}
