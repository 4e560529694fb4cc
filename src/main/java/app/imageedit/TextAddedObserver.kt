package app.imageedit

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.common.collect.n_2
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import java.util.LinkedHashMap
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import photo.save.GraphicTouchListener
import photo.save.TextBorder
import photo.save.TextGraphic
import photo.save.TextShadow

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

            val drawingView = photoEditor.drawingView
            // A null drawing view is skipped, and the text is still added.
            if (drawingView != null) {
                drawingView.d = false
                drawingView.g = true
            }
            val touchListener = GraphicTouchListener(
                photoEditor.photoEditorView,
                photoEditor.imageView,
                photoEditor.isPinchScalable,
                photoEditor.viewState
            )
            val textGraphic = TextGraphic(
                photoEditor.photoEditorView,
                touchListener,
                photoEditor.viewState,
                photoEditor.textTypeface,
                photoEditor.graphicManager
            )
            val textView = textGraphic.textView
            // If the graphic has no text view, the string is dropped but the graphic is still
            // added below.
            if (textView != null) {
                textView.text = text
                // Apply each collected style to the new text view.
                for ((key, value) in styles) {
                    when (key) {
                        TextStyleBuilder.TextStyle.SIZE -> textView.textSize = value as Float
                        TextStyleBuilder.TextStyle.COLOR -> textView.setTextColor(value as Int)
                        TextStyleBuilder.TextStyle.FONT_FAMILY -> textView.typeface = value as Typeface
                        TextStyleBuilder.TextStyle.GRAVITY -> textView.gravity = value as Int
                        TextStyleBuilder.TextStyle.BACKGROUND -> {
                            // BACKGROUND accepts a Drawable or a color Int; values of any other
                            // type are ignored.
                            if (value is Drawable) {
                                textView.background = value
                            } else if (value is Int) {
                                textView.setBackgroundColor(value)
                            }
                        }
                        TextStyleBuilder.TextStyle.TEXT_APPEARANCE -> {
                            if (value is Int) {
                                textView.setTextAppearance(value)
                            }
                        }
                        // Keeps the current typeface and changes only its style flags.
                        TextStyleBuilder.TextStyle.TEXT_STYLE -> textView.setTypeface(textView.typeface, value as Int)
                        TextStyleBuilder.TextStyle.TEXT_FLAG -> textView.paint.flags = value as Int
                        TextStyleBuilder.TextStyle.SHADOW -> {
                            if (value is TextShadow) {
                                textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                            }
                            if (value is TextBorder) {
                                val drawable = GradientDrawable()
                                drawable.cornerRadius = 0.0f
                                drawable.setStroke(0, 0)
                                drawable.setColor(0)
                                textView.background = drawable
                            }
                        }
                        TextStyleBuilder.TextStyle.BORDER -> {
                            if (value is TextBorder) {
                                val drawable = GradientDrawable()
                                drawable.cornerRadius = 0.0f
                                drawable.setStroke(0, 0)
                                drawable.setColor(0)
                                textView.background = drawable
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Adding text clears redo history, so actions undone earlier cannot be redone after
            // it.
            photoEditor.historyManager.clearRedo()

            val graphicManager = photoEditor.graphicManager
            val rootView = textGraphic.rootView
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The text is placed at wrap-content size in the centre of the parent.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            graphicManager.parentView.addView(rootView, params)
            // Registered as an added view, so undo removes it like any other non-drawing view.
            graphicManager.viewState.addAddedView(rootView)
            // The new text becomes the current selection.
            photoEditor.viewState.currentSelectedView = textGraphic.rootView
        }
        // Runs even when the editor is null.
        n_2.d(activity)
    }
}
