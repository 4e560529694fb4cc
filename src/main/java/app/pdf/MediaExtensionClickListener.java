/*
 * Click listener that passes the fragment's image path and the EXTRA_IMAGE_EXTENSION string from
 * its arguments to the listener's onEditImage; the fragment's arguments must be set, or
 * getArguments() returns null and the click throws.
 */
package app.pdf;

import android.view.View;

import jp.co.prirevia.join.presentation.media.FullScreenImageFragment;

public final class MediaExtensionClickListener implements View.OnClickListener {
    public final FullScreenImageFragment fragment;

    public MediaExtensionClickListener(FullScreenImageFragment fullScreenImageFragment) {
        this.fragment = fullScreenImageFragment;
    }

    @Override
    public final void onClick(View view) {
        FullScreenImageFragment fullScreenImageFragment = this.fragment;
        fullScreenImageFragment.listener.onEditImage(fullScreenImageFragment.getImagePath(), this.fragment.getArguments().getString("EXTRA_IMAGE_EXTENSION"));
    }
}
