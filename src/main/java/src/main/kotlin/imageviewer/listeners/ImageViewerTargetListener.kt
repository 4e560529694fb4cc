package imageviewer.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity
import n8.c_2
import o8.f_2

/**
 * Each callback touches the activity's views and view model directly, and this listener keeps a
 * strong reference to that activity.
 */
class ImageViewerTargetListener(
    private val activity: ImageViewerActivity
) : c_2<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    // Clears the displayed image
    override fun k(placeholder: Drawable?) {
        activity.binding.photoView.setImageDrawable(null)
    }

    // Hides the loading indicator
    override fun g(placeholder: Drawable?) {
        activity.binding.progressBar.hide()
    }

    // Publishes the loaded bitmap and enables the menu item
    override fun l(bitmap: Bitmap, transition: f_2<in Bitmap>?) {
        activity.viewModel.bitmapLiveData.value = bitmap
        // When resendMenuItem is null, only the bitmap is published.
        activity.resendMenuItem?.isVisible = true
    }
}
