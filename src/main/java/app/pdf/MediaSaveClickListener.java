/*
 * Click listener that passes the fragment's current image path to its listener's onSendImage,
 * reading both path and listener at click time.
 */
package app.pdf;

import android.view.View;

import jp.co.prirevia.join.presentation.media.FullScreenImageFragment;

public final class MediaSaveClickListener implements View.OnClickListener {
    public final FullScreenImageFragment fragment;

    public MediaSaveClickListener(FullScreenImageFragment fullScreenImageFragment) {
        this.fragment = fullScreenImageFragment;
    }

    @Override
    public final void onClick(View view) {
        FullScreenImageFragment fullScreenImageFragment = this.fragment;
        fullScreenImageFragment.listener.onSendImage(fullScreenImageFragment.getImagePath());
    }
}
