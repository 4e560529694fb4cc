/*
 * Holds the avatar image, progress bar and title of a profile avatar header, together with the
 * JoinProfileAvatarHeader it is bound to. A subclass passes the views in and implements setHeader.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.JoinProfileAvatarHeader;
import jp.co.prirevia.join.views.MaterialProgressBar;

public abstract class ProfileAvatarHeaderBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final MaterialProgressBar progressBar;

    public final TextView titleView;

    /**
     * Left non-final so a subclass's setHeader can replace the bound header.
     */
    public JoinProfileAvatarHeader headerView;

    public ProfileAvatarHeaderBinding(Object _bindingComponent, View _root, ImageView avatarImage, MaterialProgressBar progressBar, TextView titleView) {
        // Zero local field slots, so no observable is tracked at this level.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    public abstract void setHeader(JoinProfileAvatarHeader header);
}
