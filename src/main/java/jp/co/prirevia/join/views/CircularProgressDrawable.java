/*
 * Draws a 270-degree arc whose start angle comes from a repeating 0 to 360 ValueAnimator. Each
 * animator update stores the angle and invalidates the drawable, so draw() repaints the arc
 * further round. start() and stop() post their work to a Handler on the main looper, so the
 * animator is only started or cancelled there. A start that finds the animator already started
 * does nothing.
 */
package jp.co.prirevia.join.views;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

/**
 * The spinning ring of MaterialProgressBar: an arc of the given colour and stroke width that turns once a
 * second between start and stop. Start and stop may come from any thread (MaterialProgressBar starts it
 * from a timer): the rotation runs on the main thread.
 */
public final class CircularProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public CircularProgressDrawable(int color, float borderWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animator -> {
            angle = (float) animator.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // line inside the bounds: a 100-pixel box with an 8-pixel stroke gives an oval inset by 4
        // on each side.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getBounds());
        oval.inset(inset, inset);
        canvas.drawArc(oval, angle, 270f, false, paint);
    }

    @Override
    public void start() {
        mainThread.post(() -> {
            if (!rotation.isStarted()) {
                rotation.start();
            }
        });
    }

    @Override
    public void stop() {
        mainThread.post(rotation::cancel);
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the arc leaves most of its bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
