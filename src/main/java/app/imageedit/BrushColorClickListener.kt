/*
 * Handles taps on the brush colour swatches: the tapped swatch is marked selected after the
 * activity clears the selection, and its colour goes into the shared brush settings.
 */
package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ColorSelectorView
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class BrushColorClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A tap on any view that is not a ColorSelectorView yields null, so the block below is
        // skipped and nothing changes.
        val selectedColor = if (view is ColorSelectorView) {
            view.color
        } else {
            null
        }
        selectedColor?.let {
            val colorSelector = activity.binding.brushControllers.sliderLabel
            activity.clearColorSelection(colorSelector)
            if (view is ColorSelectorView) {
                view.isSelected = true
            }
            val brushSettings = activity.brushSettings
            // The shared settings are changed in place and then passed to setShape; while
            // photoEditor is null only the stored settings change.
            brushSettings.withShapeColor(it)
            activity.photoEditor?.setShape(brushSettings)
        }
    }
}
