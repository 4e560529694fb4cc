// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Crop view that the user drags (pans) with one finger when enabled. */
public class GestureCropImageView extends CropImageView {
    private boolean isScaleEnabled = true;
    private boolean isRotateEnabled = true;
    private float lastX;
    private float lastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScaleEnabled() {
        return isScaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        isScaleEnabled = scaleEnabled;
    }

    public boolean isRotateEnabled() {
        return isRotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        isRotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a drag pans the image here, and the scale and rotate flags are never read; uCrop
        // also pinch-zooms and twist-rotates when they are enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            currentImageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
