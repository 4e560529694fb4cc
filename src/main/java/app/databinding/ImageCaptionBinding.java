/*
 * Base binding for a layout with a title text, a GlideImageView and a caption text, plus a User
 * held in the avatar field. The constructor stores the views a subclass maps and observes no
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;
import user.User;

public abstract class ImageCaptionBinding extends ViewDataBinding {

    public final TextView titleText;

    public final GlideImageView imageView;

    public final TextView captionText;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public User avatar;

    public ImageCaptionBinding(Object _bindingComponent, View _root, TextView titleText,
                                  GlideImageView imageView, TextView captionText) {
        // Zero local field slots, so nothing here is observed for changes.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.imageView = imageView;
        this.captionText = captionText;
    }
}
