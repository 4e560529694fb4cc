/*
 * Receives the outcome of a crop-and-save. On failure it records the error on the activity, and on
 * success it returns the output Uri, aspect ratio, size and offsets in an Intent; in both cases it
 * then finishes the activity.
 */
package imagetransform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class CropCallback(private val activity: ImageTransformActivity) : BitmapCropCallback{
    override fun onCropFailure(t: Throwable) {
        // The error is set before finish, so it is in place when the activity hands back its
        // result.
        activity.setResultError(t)
        activity.finish()
    }

    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // The aspect ratio is read from the crop view when this callback runs, so it is whatever
        // target ratio the view holds at that moment.
        activity.setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", activity.binding.ucrop.cropImageView.targetAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
        )
        activity.finish()
    }
}
