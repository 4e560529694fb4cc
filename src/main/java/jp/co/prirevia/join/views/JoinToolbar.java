/*
 * A Toolbar that inflates a custom layout with a title, a subtitle and a tracking icon, then adds
 * it as a child. The icon is tinted from the first JoinToolbar styleable attribute, or white by
 * default, and pulses in opacity while it is shown. Clicks on the icon reach this class's onClick,
 * which forwards them to one optional listener. Title and subtitle hide themselves on null or
 * empty text. A static test flag, read only during construction, stops the pulse from repeating.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import jp.co.prirevia.join.R;

public class JoinToolbar extends Toolbar implements View.OnClickListener {
    private static final float ANIMATION_ALPHA_START = 1.0f;
    private static final float ANIMATION_ALPHA_END = 0.3f;
    /**
     * One fade from alpha 1.0 to 0.3 takes 300 ms, and REVERSE runs it back in the same time, so a
     * full pulse lasts 600 ms.
     */
    private static final long ANIMATION_DURATION_MS = 300;

    private Animation mAnimation;
    private TextView mCustomSubTitle;
    private TextView mCustomTitle;
    private ImageView mTrackerIconView;
    private OnEmergencyCaseTrackingIndicatorClickListener mListener;

    /**
     * Shared by all instances and read only in init, so changing it affects only toolbars built
     * afterwards.
     */
    private static boolean sIsRunningTest = false;

    public interface OnEmergencyCaseTrackingIndicatorClickListener {
        void onEmergencyCaseTrackingIndicatorClick();
    }

    public JoinToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public JoinToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JoinToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mAnimation = new AlphaAnimation(ANIMATION_ALPHA_START, ANIMATION_ALPHA_END);
        mAnimation.setDuration(ANIMATION_DURATION_MS);
        mAnimation.setRepeatMode(Animation.REVERSE);
        // Without INFINITE the repeat count stays at its default of 0, so under test the icon
        // fades once and then stops.
        if (!sIsRunningTest) {
            mAnimation.setRepeatCount(Animation.INFINITE);
        }

        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // at the end gives it the toolbar's default params.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, null);
        mTrackerIconView = view.findViewById(R.id.tracking_icon);
        mTrackerIconView.setOnClickListener(this);
        mCustomTitle = view.findViewById(R.id.custom_title);
        mCustomSubTitle = view.findViewById(R.id.custom_subtitle);

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                                                                   R.styleable.JoinToolbar, 0, 0);
        try {
            // Index 0 is the first attribute of R.styleable.JoinToolbar. The finally block
            // recycles the TypedArray even if applying the tint throws.
            final int tintColor = styledAttributes.getColor(0,  ContextCompat.getColor(
                                                                 context, R.color.white));
            mTrackerIconView.setImageTintList(ColorStateList.valueOf(tintColor));
        } finally {
            styledAttributes.recycle();
        }

        addView(view);
    }

    public void setEmergencyCaseTrackingIndicatorVisible(boolean visible) {
        if (visible) {
            mTrackerIconView.setVisibility(View.VISIBLE);
            // Each call restarts the pulse from alpha 1.0. clearAnimation on hide stops a GONE
            // icon from animating on.
            mTrackerIconView.startAnimation(mAnimation);
        } else {
            mTrackerIconView.setVisibility(View.GONE);
            mTrackerIconView.clearAnimation();
        }
    }

    public void setOnEmergencyCaseTrackingIndicatorClickListener(
            OnEmergencyCaseTrackingIndicatorClickListener listener) {
        mListener = listener;
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        mCustomTitle.setOnClickListener(listener);
    }

    /**
     * Despite the parameter name, this sets the main title; an empty string hides it just as null
     * does.
     */
    public void setCustomTitle(String subTitle) {
        if (subTitle == null || subTitle.isEmpty()) {
            mCustomTitle.setVisibility(View.GONE);
        } else {
            mCustomTitle.setText(subTitle);
            mCustomTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setCustomSubTitle(String subTitle) {
        if (subTitle == null || subTitle.isEmpty()) {
            mCustomSubTitle.setVisibility(View.GONE);
        } else {
            mCustomSubTitle.setText(subTitle);
            mCustomSubTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The id check guards a listener that init attaches only to the tracking icon.
        if (v.getId() == R.id.tracking_icon && mListener != null) {
            mListener.onEmergencyCaseTrackingIndicatorClick();
        }
    }

    public static void setIsRunningTest(boolean isRunningTest) {
        sIsRunningTest = isRunningTest;
    }
}
