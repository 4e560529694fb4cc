/*
 * Handles a tap on an aspect-ratio option: it applies the option's ratio to the crop view, refits
 * the image, and makes the tapped option the only selected one.
 */
package imagetransform

import android.view.View
import android.view.ViewGroup
import com.yalantis.ucrop.view.widget.AspectRatioTextView
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class AspectRatioClickListener(private val activity: ImageTransformActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        // The tapped view must be a ViewGroup whose first child is an AspectRatioTextView, or the
        // casts throw.
        activity.binding.ucrop.cropImageView
            .setTargetAspectRatio((((v as ViewGroup).getChildAt(0) as AspectRatioTextView).getAspectRatio(v.isSelected())))
        activity.binding.ucrop.cropImageView.setImageToWrapCropBounds()
        // Selection changes only when the tapped view was not already selected.
        if (!v.isSelected) {
            for (cropAspectRatioView in activity.aspectRatioViews) {
                cropAspectRatioView.isSelected = (cropAspectRatioView === v)
            }
        }
    }
}
