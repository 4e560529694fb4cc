/*
 * Applies window insets to a bottom-sheet view. The listener records barInsets.top in behavior.v.
 * It then rebuilds the left, right and bottom padding from the initial padding plus insets,
 * depending on flags read from the behavior. When other flags are set, it moves the margins to the
 * bar insets and reapplies the layout params only if a margin changed. Finally it may store the
 * gesture bottom inset and call behavior.L(), and it returns the insets unchanged.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.q_2;

import c4.EdgeInsets;
import o4.WindowInsetsWrapper;

public final class PaddingInsetsListener implements q_2.c_2 {
    public final BottomSheetBehavior behavior;
    public final boolean updateRequired;

    public PaddingInsetsListener(BottomSheetBehavior behavior, boolean updateRequired) {
        this.behavior = behavior;
        this.updateRequired = updateRequired;
    }

    @Override
    public final WindowInsetsWrapper a(View v, WindowInsetsWrapper windowInsets, q_2.d_2 initialPadding) {
        EdgeInsets barInsets = windowInsets.getInsets(7);
        EdgeInsets gestureInsets = windowInsets.getInsets(32);
        this.behavior.v = barInsets.top;
        boolean isRtl = q_2.f(v);

        int paddingBottom = v.getPaddingBottom();
        int paddingLeft = v.getPaddingLeft();
        int paddingRight = v.getPaddingRight();

        BottomSheetBehavior behavior = this.behavior;

        if (behavior.n) {
            // Stores the bottom inset on the behavior, then adds it to the initial bottom padding;
            // for example, initial 8 plus inset 48 gives 56.
            behavior.u = windowInsets.getBottomInset();
            paddingBottom = initialPadding.d + this.behavior.u;
        }

        if (this.behavior.o) {
            // isRtl picks which initial side counts as the start. For example, with a=16, c=8, not
            // RTL and barInsets.left=24, paddingLeft becomes 40; in RTL it becomes 32.
            int paddingStart = isRtl ? initialPadding.c : initialPadding.a;
            paddingLeft = barInsets.left + paddingStart;
        }

        if (this.behavior.p) {
            // Mirrors the left case. For example, with a=16, c=8, RTL and barInsets.right=24,
            // paddingRight becomes 40.
            int paddingStart = isRtl ? initialPadding.a : initialPadding.c;
            paddingRight = barInsets.right + paddingStart;
        }

        // Assumes the view's layout params are MarginLayoutParams; otherwise this throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        // Only reapply the layout params when a margin actually changed
        boolean changed = false;

        if (this.behavior.r) {
            if (lp.leftMargin != barInsets.left) {
                lp.leftMargin = barInsets.left;
                changed = true;
            }
        }

        if (this.behavior.s) {
            if (lp.rightMargin != barInsets.right) {
                lp.rightMargin = barInsets.right;
                changed = true;
            }
        }

        if (this.behavior.t) {
            if (lp.topMargin != barInsets.top) {
                lp.topMargin = barInsets.top;
                changed = true;
            }
        }

        if (changed) {
            v.setLayoutParams(lp);
        }

        // Top padding keeps its current value. Left, right and bottom still hold the view's
        // current padding when their flag is off.
        v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, paddingBottom);

        if (this.updateRequired) {
            this.behavior.l = gestureInsets.bottom;
        }
        // behavior.L() runs only when the bottom inset or the gesture inset was updated above.
        if (this.behavior.n || this.updateRequired) {
            this.behavior.L();
        }
        return windowInsets;
    }
}
