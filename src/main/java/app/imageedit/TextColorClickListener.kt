/*
 * Handles taps on the text colour swatches, marking the tapped swatch selected and storing its
 * colour for text added later.
 */
package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ColorSelectorView
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class TextColorClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val selectedColor = if (view is ColorSelectorView) {
            view.color
        } else {
            null
        }
        selectedColor?.let {
            val colorSelector = activity.binding.textControllers.colorSelector
            activity.clearColorSelection(colorSelector)
            if (view is ColorSelectorView) {
                view.isSelected = true
            }
            // TextAddedObserver reads this stored colour when it adds text; the input field is
            // also tinted so the colour shows before adding.
            activity.selectedColor = it
            activity.binding.textInput.setTextColor(it)
        }
    }
}
