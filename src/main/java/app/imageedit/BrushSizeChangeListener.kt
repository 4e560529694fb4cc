/*
 * Applies every slider change, whether from the user or set in code, as the brush size in the
 * shared brush settings and passes them to the editor.
 */
package app.imageedit

import com.google.android.material.slider.Slider
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class BrushSizeChangeListener(private val activity: ImageEditActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val brushSettings = activity.brushSettings
        brushSettings.withShapeSize(value)
        activity.photoEditor?.setShape(brushSettings)
    }
}
