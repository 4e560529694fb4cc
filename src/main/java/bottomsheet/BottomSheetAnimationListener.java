/*
 * Forwards each animation frame's value to the bottom-sheet behavior's slide callback, read from
 * behavior.h.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ie.BottomSheetSlideCallback;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values; any other value type throws ClassCastException
        // here.
        float value = (float) animation.getAnimatedValue();
        BottomSheetSlideCallback bottomSheetSlideCallback = this.behavior.h;
        // With no callback set, frames are dropped without effect.
        if (bottomSheetSlideCallback != null) {
            bottomSheetSlideCallback.onSlide(value);
        }
    }
}
