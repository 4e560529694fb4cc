/*
 * Drives rotation from a horizontal wheel: starting a scroll cancels running animations, each
 * scroll step rotates the image, and ending the scroll refits it to the crop bounds.
 */
package imagetransform

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class RotationScrollListener(private val activity: ImageTransformActivity) : HorizontalProgressWheelView.ScrollingListener{

    /**
     * Example: a delta of 84 rotates the image by 2 degrees, and a negative delta rotates it the
     * other way.
     */
    override fun onScroll(delta: Float, totalDistance: Float) {
        // Scales the wheel's scroll distance down to a rotation angle.
        activity.binding.ucrop.cropImageView.postRotate(delta / 42)
    }

    override fun onScrollEnd() {
        activity.binding.ucrop.cropImageView.setImageToWrapCropBounds()
    }

    override fun onScrollStart() {
        activity.binding.ucrop.cropImageView.cancelAllAnimations()
    }
}
