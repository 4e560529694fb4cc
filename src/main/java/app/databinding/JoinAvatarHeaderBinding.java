/*
 * Base binding for an avatar header layout: avatar and badge images, a progress bar, and name and
 * value texts. These are populated from a JoinAvatarHeader passed to setHeader, which a subclass
 * implements. The constructor only stores the mapped views and reserves no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinAvatarHeader;
import jp.co.prirevia.join.views.MaterialProgressBar;

public abstract class JoinAvatarHeaderBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final MaterialProgressBar progressBar;

    public final TextView nameText;

    public final TextView valueText;

    /**
     * Null until a subclass assigns it.
     */
    public JoinAvatarHeader header;

    public JoinAvatarHeaderBinding(Object _bindingComponent, View _root, ImageView avatarImage, ImageView badgeImage,
                                      MaterialProgressBar progressBar, TextView nameText, TextView valueText) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    public abstract void setHeader(JoinAvatarHeader header);
}
