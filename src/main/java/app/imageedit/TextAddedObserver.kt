package app.imageedit

import androidx.lifecycle.Observer
import app.ui.util.KeyboardUtils
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import java.util.LinkedHashMap
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class TextAddedObserver(private val activity: ImageEditActivity) : Observer<String> {
    /**
     * Each emitted string becomes a new text graphic, styled with the current color and size and
     * centred in the editor.
     */
    override fun onChanged(text: String) {
        activity.photoEditor?.let { photoEditor ->
            val styles = LinkedHashMap<TextStyleBuilder.TextStyle, Any>()
            // selectedColor must be an Int and textSize a Float to match the casts below; any
            // other type throws ClassCastException.
            styles[TextStyleBuilder.TextStyle.COLOR] = activity.selectedColor
            styles[TextStyleBuilder.TextStyle.SIZE] = activity.textSize

            // Adding text turns drawing off, so the next touches move the text rather than draw.
            photoEditor.setBrushDrawingMode(false)
            val styleBuilder = TextStyleBuilder()
            for ((key, value) in styles) {
                when (key) {
                    TextStyleBuilder.TextStyle.SIZE -> styleBuilder.withTextSize(value as Float)
                    TextStyleBuilder.TextStyle.COLOR -> styleBuilder.withTextColor(value as Int)
                    else -> {}
                }
            }
            // The editor adds the styled text as a new view in its centre and clears its redo
            // history.
            photoEditor.addText(text, styleBuilder)
        }
        KeyboardUtils.hideKeyboard(activity)
    }
}
