package app.imageedit

import com.google.android.material.slider.Slider
import com.google.android.material.slider.a_2
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class TextSizeChangeListener(private val activity: ImageEditActivity) : a_2<Slider> {
    /**
     * Updates the input preview and stores the size for the next added text.
     */
    override fun a(slider: Slider, value: Float) {
        activity.binding.textInput.textSize = value
        activity.textSize = value
    }
}
