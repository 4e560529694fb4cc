// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.Locale;

/** A label for one crop ratio; clicking it again while selected flips width and height. */
public class AspectRatioTextView extends TextView {
    private float aspectRatioX;
    private float aspectRatioY;
    private String title;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{activeColor, getCurrentTextColor()}));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        title = aspectRatio.getAspectRatioTitle();
        aspectRatioX = aspectRatio.getAspectRatioX();
        aspectRatioY = aspectRatio.getAspectRatioY();
        setTitle();
    }

    /** @param toggleRatio flip the ratio first (the view was clicked while already selected) */
    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && aspectRatioX != 0f && aspectRatioY != 0f) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            setTitle();
        }
        return aspectRatioX == 0f || aspectRatioY == 0f ? 0f : aspectRatioX / aspectRatioY;
    }

    private void setTitle() {
        if (title != null && !title.isEmpty() && !title.contains(":")) {
            setText(title);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
        }
    }
}
