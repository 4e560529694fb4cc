/*
 * Holds a title text and a thumbnail image, along with the Link item they show. The zero field
 * count passed up means no observable can be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.group.links.Link;

public abstract class TextImageBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final ImageView thumbnail;
    // data
    public Link item;

    public TextImageBinding(Object _bindingComponent, View _root , TextView titleText, ImageView thumbnail) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
    }

}
