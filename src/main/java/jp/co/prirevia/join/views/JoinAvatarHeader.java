/*
 * A header view made of a data-bound layout with an avatar image, a second badge image, title and
 * subtitle texts and a progress bar. setAvatar() starts two Glide loads from one URL: a circular
 * avatar and a transformed copy with GlideBlurTransform into the badge image. Invalid URLs fall
 * back to the stored placeholder. Clicks reach the header through onTitleClick and onAvatarClick,
 * which forward to the single OnHeaderClickListener. The static setEventListeners adapts two
 * separate listeners into that one.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.JoinAvatarHeaderBinding;

import app.glide.transform.GlideBlurTransform;
import app.glide.transform.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import jp.co.prirevia.join.R;

import m8.a_2;
import m8.f_2;

import n8.h_2;

/**
 * Each constructor runs init(), so the binding is never null once construction ends.
 */
public class JoinAvatarHeader extends FrameLayout {

    public interface OnTitleClickListener {

        void onTitleClick();
    }


    public interface OnAvatarClickListener {

        void onAvatarClick();
    }

    /**
     * Interface definition for a callback to be invoked when the header is clicked.
     */
    public interface OnHeaderClickListener {

        /** Callback will be called in case title was clicked */
        void onTitleClick();

        /** Callback will be called in case avatar was clicked */
        void onAvatarClick();
    }


    private JoinAvatarHeaderBinding mBinding;

    private int mAvatarSize;

    private Drawable mPlaceholder;

    private OnHeaderClickListener mListener;

    /**
     * Remembers the last URL passed to setAvatar(), even an invalid one. setPlaceholder() checks
     * it to decide whether to repaint.
     */
    private String mAvatarUrl;


    public JoinAvatarHeader(Context context) {
        super(context);
        init(context);
    }

    public JoinAvatarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinAvatarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JoinAvatarHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        Resources res = context.getResources();
        mAvatarSize = res.getDimensionPixelSize(R.dimen.join_avatar_big_size);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout and attaches it to this FrameLayout in one step. The binding then
        // receives this header so that the layout's binding variable can reach its methods.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_join_avatar_header, this, true, null);

        mBinding.setHeader(this);
    }


    /**
     * Both listeners null clears the header listener. Otherwise an adapter forwards each click
     * only to the listener that is present, so passing just a title listener makes avatar clicks
     * do nothing.
     */
    public static void setEventListeners(final JoinAvatarHeader header, final OnTitleClickListener onTitleClickListener, final OnAvatarClickListener onAvatarClickListener) {
        if (onTitleClickListener == null && onAvatarClickListener == null) {
            header.setOnHeaderClickListener(null);
        } else {
            header.setOnHeaderClickListener(new OnHeaderClickListener() {
                @Override
                public void onTitleClick() {
                    if (onTitleClickListener != null) {
                        onTitleClickListener.onTitleClick();
                    }
                }

                @Override
                public void onAvatarClick() {
                    if (onAvatarClickListener != null) {
                        onAvatarClickListener.onAvatarClick();
                    }
                }
            });
        }
    }


    /**
     * Forwards to the current listener. The call is dropped when none is set.
     */
    public void onAvatarClick() {
        if (mListener != null) {
            mListener.onAvatarClick();
        }
    }

    public void onTitleClick() {
        if (mListener != null) {
            mListener.onTitleClick();
        }
    }

    /**
     * Glide loads start only for a non-null URL that URLUtil accepts. For example, null or
     * "avatar.png" shows mPlaceholder and clears the badge image. Any IllegalArgumentException
     * from starting the loads is swallowed, and the views keep whatever they showed before.
     */
    public void setAvatar(String avatarUrl) {
        mAvatarUrl = avatarUrl;
        if (avatarUrl != null && URLUtil.isValidUrl(avatarUrl)) {
            Context context = getContext();
            try {
                RequestBuilder<Drawable> intoOriginal = Glide.with(context).load(avatarUrl);
                a_2<m8.g_2> placeholderOriginalOptions = new m8.g_2();
                // The options chain takes mAvatarSize for both dimensions, the avatar view's
                // current drawable and a GlideCircleTransform. Both listener callbacks hide the
                // progress bar, so it turns off whether the load succeeds or fails.
                intoOriginal.apply(placeholderOriginalOptions.r(mAvatarSize, mAvatarSize).t(mBinding.avatarImage.getDrawable()).D(new GlideCircleTransform()))
                        .N(new f_2<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                setIsAvatarUpdating(false);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                                setIsAvatarUpdating(false);
                                return false;
                            }
                        })
                        .into(mBinding.avatarImage);

                RequestBuilder<Drawable> intoBlur = Glide.e(context).f(context).load(avatarUrl);
                a_2<m8.g_2> placeholderBlurOptions = new m8.g_2();
                // The badge request carries a composite of two transformations, one of them
                // GlideBlurTransform. It has no listener, so the progress bar does not depend on
                // it.
                intoBlur.apply(placeholderBlurOptions.B(new t7.c_2<>(new t7.h_2[]{new d8.h_2(), new GlideBlurTransform()}), true))
                        .into(mBinding.badgeImage);
            } catch (IllegalArgumentException e) {
                // do nothing
            }
        } else {
            mBinding.avatarImage.setImageDrawable(mPlaceholder);
            mBinding.badgeImage.setImageDrawable(null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also toggles the title text and avatar image, which overrides any earlier
        // setTitleClickEnabled or setAvatarClickEnabled. Call those afterwards to set them apart.
        super.setEnabled(enabled);
        mBinding.valueText.setEnabled(enabled);
        mBinding.avatarImage.setEnabled(enabled);
    }

    /**
     * Shows the progress bar while true. setAvatar()'s load callbacks set it back to false.
     */
    public void setIsAvatarUpdating (boolean isUpdating){
        mBinding.progressBar.setVisibility(isUpdating ? View.VISIBLE : View.GONE);
    }

    public void setAvatarClickEnabled(boolean isEnabled) {
        mBinding.avatarImage.setEnabled(isEnabled);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.mListener = listener;
    }

    public void setPlaceholder(int resId) {
        setPlaceholder(a4.a_2.c_2.b(getContext(), resId));
    }

    /**
     * Repaints only while no URL has been given. After setAvatar("bad"), for example, mAvatarUrl
     * is non-null, so a new placeholder is stored but not shown until the next setAvatar() with an
     * invalid URL.
     */
    public void setPlaceholder(Drawable placeholder) {
        mPlaceholder = placeholder;
        if (mAvatarUrl == null) {
            mBinding.avatarImage.setImageDrawable(placeholder);
            mBinding.badgeImage.setImageDrawable(null);
        }
    }

    public void setSubtitle(String subtitle) {
        // The subtitle goes into nameText, while setTitle writes valueText.
        mBinding.nameText.setText(subtitle);
    }

    public void setTitle(String value) {
        mBinding.valueText.setText(value);
    }

    /**
     * Enables or disables only the title text, and the next setEnabled() call overrides it.
     */
    public void setTitleClickEnabled(boolean isEnabled) {
        mBinding.valueText.setEnabled(isEnabled);
    }

}
