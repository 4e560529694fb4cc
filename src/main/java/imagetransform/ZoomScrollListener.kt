/*
 * Drives zoom from a horizontal wheel: starting a scroll cancels running animations, each scroll
 * step moves the scale, and ending the scroll refits the image to the crop bounds.
 */
package imagetransform

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class ZoomScrollListener(private val activity: ImageTransformActivity) : HorizontalProgressWheelView.ScrollingListener{

    override fun onScroll(delta: Float, totalDistance: Float) {
        val image = activity.binding.ucrop.cropImageView
        // Maps the wheel's scroll distance onto a fraction of the allowed scale range.
        if (delta > 0) {
            // Example: with minScale 1 and maxScale 4, a delta of 500 targets currentScale + 500 ×
            // 3 / 15000, which is currentScale + 0.1.
            image.zoomInImage(image.currentScale + delta * ((image.maxScale - image.minScale) / 15000))
        } else {
            // A negative delta lowers the target scale, and a delta of zero lands here with the
            // target equal to the current scale.
            image.zoomOutImage(image.currentScale + delta * ((image.maxScale - image.minScale) / 15000))
        }
    }

    override fun onScrollEnd() {
        activity.binding.ucrop.cropImageView.setImageToWrapCropBounds()
    }

    override fun onScrollStart() {
        activity.binding.ucrop.cropImageView.cancelAllAnimations()
    }
}
