/*
 * A View that draws a CircularProgressDrawable over its full bounds in a brand color, taken from
 * the first MaterialProgressBar styleable attribute or white by default. The drawable's callback
 * is this view, and verifyDrawable accepts it, so the drawable's invalidations trigger redraws.
 * The animation starts and stops with visibility changes. A view that is visible at construction
 * also starts the drawable once, 5 seconds later, on a Timer thread.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.prirevia.join.R;


public class MaterialProgressBar extends View {
    /**
     * Stroke width handed to CircularProgressDrawable.
     */
    private static final int BORDER_WIDTH = 6;
    /**
     * Delay in milliseconds before the Timer starts the drawable: 5000 ms, or 5 seconds.
     */
    private static final int MILS = 5000;

    private CircularProgressDrawable mDrawable;

    public MaterialProgressBar(final Context context) {
        this(context, null);
    }

    public MaterialProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(final Context context,
                               final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar, 0, 0);
        final int brandColor =
                styledAttributes.getColor(0, getResources().getColor(R.color.white));
        mDrawable = new CircularProgressDrawable(brandColor, BORDER_WIDTH);
        mDrawable.setCallback(this);
        // The Timer task calls mDrawable.start on the Timer's own thread, not the UI thread, 5000
        // ms after construction.
        if (getVisibility() == View.VISIBLE) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mDrawable.start();
                }
            }, MILS);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        mDrawable.draw(canvas);
    }

    @Override
    public boolean verifyDrawable(final Drawable who) {
        return who == mDrawable || super.verifyDrawable(who);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds follow the view size so the drawable fills the view; before the first size change
        // they are empty and nothing visible is drawn.
        mDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback can run during the superclass constructor, before mDrawable is assigned,
        // hence the null check.
        if (mDrawable != null) {
            if (visibility == VISIBLE) {
                mDrawable.start();
            } else {
                mDrawable.stop();
            }
        }
    }
}
