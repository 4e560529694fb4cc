package app.imageedit

import com.google.android.material.slider.Slider
import com.google.android.material.slider.a_2
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class BrushSizeChangeListener(private val activity: ImageEditActivity) : a_2<Slider> {
    /**
     * Each slider change updates the shared brush settings and reapplies them, so the current
     * color is kept.
     */
    override fun a(slider: Slider, value: Float) {
        val brushSettings = activity.brushSettings
        brushSettings.size = value
        activity.photoEditor?.applyBrushSettings(brushSettings)
    }
}
