/*
 * Glide target tied to one ImageViewerActivity, whose binding, view model and menu each callback
 * touches directly.
 */
package imageviewer.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Int.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the bitmap loads at its full
 * source size.
 */
class ImageViewerTargetListener(
    private val activity: ImageViewerActivity
) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    // Clears the displayed image
    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide may reuse the bitmap after clearing, so the view must drop its reference to it.
        activity.binding.photoView.setImageDrawable(null)
    }

    // Hides the loading indicator
    override fun onLoadFailed(placeholder: Drawable?) {
        activity.binding.progressBar.hide()
    }

    // Publishes the loaded bitmap and enables the menu item
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        activity.viewModel.bitmapLiveData.value = bitmap
        // The ?. makes this a no-op while resendMenuItem is null.
        activity.resendMenuItem?.isVisible = true
    }
}
