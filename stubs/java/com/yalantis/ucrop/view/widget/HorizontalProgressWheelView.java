// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal wheel of tick lines; dragging it reports the distance moved. */
public class HorizontalProgressWheelView extends View {

    /** Start, each move (delta in pixels, positive to the left) and end of a drag. */
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener scrollingListener;
    private float lastTouchedX = -1f;
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xffb0b0b0);
        linePaint.setStrokeWidth(2f);
        middleLinePaint.setColor(0xffffffff);
        middleLinePaint.setStrokeWidth(4f);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setMiddleLineColor(int color) {
        middleLinePaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                // Here onScrollStart comes on touch down, so a tap without a drag still gives a
                // start and an end; uCrop's wheel sends it with the first move instead.
                if (scrollingListener != null) scrollingListener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = lastTouchedX - event.getX();
                if (distance != 0f) {
                    totalScrollDistance -= distance;
                    invalidate();
                    lastTouchedX = event.getX();
                    if (scrollingListener != null) scrollingListener.onScroll(-distance, totalScrollDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) scrollingListener.onScrollEnd();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks here are a fixed 20 px apart and all equally opaque; uCrop's wheel takes its sizes
        // from resources and fades the ticks toward both ends.
        float spacing = 20f;
        float offset = totalScrollDistance % spacing;
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3f / 4f;
        for (float x = offset; x < getWidth(); x += spacing) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), middleLinePaint);
    }
}
