/*
 * Rotates the crop image by 90 degrees on each click, then refits the image to the crop bounds.
 */
package imagetransform

import android.view.View
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class RotateClickListener(private val activity: ImageTransformActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.binding.ucrop.cropImageView.postRotate(90f)
        activity.binding.ucrop.cropImageView.setImageToWrapCropBounds()
    }
}
