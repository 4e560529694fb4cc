/*
 * Copies each text-size slider value into both the input field's size and the activity's textSize,
 * which TextAddedObserver uses when adding text.
 */
package app.imageedit

import com.google.android.material.slider.Slider
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class TextSizeChangeListener(private val activity: ImageEditActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        activity.binding.textInput.textSize = value
        activity.textSize = value
    }
}
