/*
 * A ConstraintLayout that inflates a data-bound layout with a title, an avatar image and a
 * progress bar, and hands itself to that layout as "header". setAvatar loads a valid URL through
 * Glide at a fixed square size, clipped to a circle, and keeps the current image visible until the
 * new one arrives; a finished or failed load hides the progress bar. A null or invalid URL shows
 * the stored placeholder instead. setPlaceholder paints at once only while no URL has been set, so
 * the order of setAvatar and setPlaceholder calls decides which image is visible.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.URLUtil;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileAvatarHeaderBinding;

import app.glide.transform.GlideCircleTransform;

import colors.Colors;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.co.prirevia.join.R;

public class JoinProfileAvatarHeader extends ConstraintLayout {

    private ProfileAvatarHeaderBinding mBinding;

    private OnHeaderClickListener mListener;

    /**
     * Edge length in pixels of the square Glide override, read once in init from a dimension
     * resource.
     */
    private int mAvatarSize;

    /**
     * Last value given to setAvatar, kept even when it failed validation; setPlaceholder only
     * tests it against null.
     */
    private String mAvatarUrl;

    private Drawable mPlaceholder;

    public JoinProfileAvatarHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mAvatarSize = context.getResources().getDimensionPixelSize(R.dimen.join_avatar_big_size);
        // attachToRoot is true, so the inflated layout becomes a child of this view; setHeader
        // then exposes this instance to the layout's bindings.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_join_profile_avatar_header, this, true, null);
        mBinding.setHeader(this);
    }

    public void onAvatarClick() {
        if (mListener != null) {
            mListener.onAvatarClick();
        }
    }

    public void setAvatar(String avatarUrl) {
        mAvatarUrl = avatarUrl;
        // A string with no scheme, such as "avatar.png", fails isValidUrl and falls through to the
        // placeholder branch.
        if (avatarUrl != null && URLUtil.isValidUrl(avatarUrl)) {
            Context context = getContext();
            try {
                // Using the image's current drawable as the placeholder keeps the old avatar on
                // screen during the load rather than blanking it. An IllegalArgumentException from
                // Glide drops the load silently and leaves the progress bar as it was.
                Glide.with(context).load(avatarUrl)
                        .apply(new RequestOptions().override(mAvatarSize, mAvatarSize)
                                .placeholder(mBinding.avatarImage.getDrawable())
                                .transform(new GlideCircleTransform()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e,
                                                        Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {
                                // Returning false in both callbacks lets Glide go on with its
                                // default handling. This class never calls
                                // setIsAvatarUpdating(true) itself, so it only ever hides the bar
                                // here.
                                setIsAvatarUpdating(false);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource,
                                                           Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                setIsAvatarUpdating(false);
                                return false;
                            }
                        })
                        .into(mBinding.avatarImage);
            } catch (IllegalArgumentException ignored) {
                // ignored
            }
        } else {
            // If no placeholder has been set yet, mPlaceholder is null and this clears the image.
            mBinding.avatarImage.setImageDrawable(mPlaceholder);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the enabled state on to the title and avatar so that their state-based drawables
        // and colors follow it.
        super.setEnabled(enabled);
        mBinding.titleView.setEnabled(enabled);
        mBinding.avatarImage.setEnabled(enabled);
    }

    public void setPlaceholder(int drawableResId) {
        setPlaceholder(Colors.DrawableResolver.getDrawable(getContext(), drawableResId));
    }

    public void setPlaceholder(Drawable placeholder) {
        mPlaceholder = placeholder;
        // Once any URL has been set, even an invalid one, the new placeholder is only stored. It
        // shows on the next setAvatar call whose URL fails validation.
        if (mAvatarUrl == null) {
            mBinding.avatarImage.setImageDrawable(placeholder);
        }
    }

    /**
     * Static two-argument form of setOnHeaderClickListener, taking the target view as its first
     * parameter.
     */
    public static void setEventListeners(JoinProfileAvatarHeader headerView,
                                         OnHeaderClickListener listener) {
        headerView.setOnHeaderClickListener(listener);
    }

    public void setIsAvatarUpdating(boolean isUpdating) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mBinding.progressBar.setVisibility(isUpdating ? VISIBLE : GONE);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mBinding.titleView.setText(title);
    }

    public interface OnHeaderClickListener {
        void onAvatarClick();
    }

    public JoinProfileAvatarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinProfileAvatarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JoinProfileAvatarHeader(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
