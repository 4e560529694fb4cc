/*
 * On click, starts cropping and saving the image with the activity's compression format and
 * quality, and hands the result to a new CropCallback, which finishes the activity.
 */
package imagetransform

import android.view.View
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class CropSaveClickListener(private val activity: ImageTransformActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.binding.ucrop.cropImageView
            .cropAndSaveImage(
                activity.compressFormat,
                activity.compressQuality,
                CropCallback(activity)
            )
    }
}
