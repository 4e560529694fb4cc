/*
 * A MediaController that tells one listener when it becomes visible or hidden, and reports only
 * real changes. The plain show() uses a 6000 ms timeout. showUntilHidden passes 0, which keeps it
 * up until hide() is called. The back key hides it and finishes the Activity that hosts it.
 */
package jp.co.prirevia.join.views;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

public class JoinMediaController extends MediaController {
    public static final int DEFAULT_TIME_OUT = 6000;
    public OnVisibilityChangedListener mOnVisibilityChangedListener;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(JoinMediaController joinMediaController, boolean visible);
    }

    public JoinMediaController(Context context) {
        super(context);
    }

    public void showUntilHidden() {
        show(0);
    }

    @Override // android.widget.MediaController
    public void show(int timeout) {
        // The state is read before super.show, so a show while already visible, for example to
        // reset the timeout, does not notify again.
        boolean isShowing = isShowing();
        super.show(timeout);
        if (!isShowing && this.mOnVisibilityChangedListener != null) {
            this.mOnVisibilityChangedListener.onVisibilityChanged(this, true);
        }
    }

    @Override // android.widget.MediaController
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    @Override // android.widget.MediaController
    public void hide() {
        // Only a showing-to-hidden change notifies; hiding an already hidden controller is silent.
        boolean isShowing = isShowing();
        super.hide();
        if (isShowing && this.mOnVisibilityChangedListener != null) {
            this.mOnVisibilityChangedListener.onVisibilityChanged(this, false);
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        this.mOnVisibilityChangedListener = onVisibilityChangedListener;
    }

    @Override // android.widget.MediaController, android.view.View
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // back key closes the hosting activity as well
        if (keyEvent.getKeyCode() == 4) {
            // Key code 4 is KEYCODE_BACK. This calls super.hide(), not the override, so the
            // visibility listener is not told. The check runs for down and up events alike, and
            // the event still goes on to super.
            super.hide();
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}
