/*
 * Draws a round color swatch and a ring around it in the app's primary color, and the ring grows
 * wider and thicker when the view is selected. The swatch color comes from a string attribute in
 * the layout. That string is mapped once, during construction, to a Color enum value. The value's
 * hex code feeds both the fill paint and the public color property, and a missing or unknown
 * string falls back to black.
 */
package jp.co.prirevia.join.presentation.media.imageedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.R
import kotlin.math.min

/**
 * Displays a selector for text or shape color.
 */
class ColorSelectorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {

    /**
     * Reads the first ColorSelectorView styleable attribute as a string, so "green" gives GREEN,
     * while null or "purple" gives BLACK; it must stay declared above fillPaint, which reads it
     * while initializing.
     */
    val colorOption: Color = when (context.theme.obtainStyledAttributes(attr, R.styleable.ColorSelectorView, 0, 0).getString(0)) {
        "red" -> Color.RED
        "blue" -> Color.BLUE
        "white" -> Color.WHITE
        "green" -> Color.GREEN
        "yellow" -> Color.YELLOW
        "magenta" -> Color.MAGENTA
        "orange" -> Color.ORANGE
        else -> Color.BLACK
    }

    // Describes a color option.
    enum class Color(val code: String) {
        /**
         * Each code is a #rrggbb string in the form android.graphics.Color.parseColor accepts.
         */
        RED("#ff0000"),
        YELLOW("#ffff00"),
        BLUE("#0000ff"),
        ORANGE("#ff8800"),
        GREEN("#00ff00"),
        MAGENTA("#ff00ff"),
        WHITE("#ffffff"),
        BLACK("#000000")
    }

    private val fillPaint: Paint = Paint().apply {
        strokeWidth = 4F
        isAntiAlias = true
        style = Paint.Style.FILL
        color = android.graphics.Color.parseColor(this@ColorSelectorView.colorOption.code)
    }

    private val borderPaint: Paint = Paint().apply {
        strokeWidth = 4F
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = android.graphics.Color.WHITE
    }

    private val selectionPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.primary_color)
        isAntiAlias = true
    }

    /**
     * Both swatch circles use radius size / 4, so a 48px view gives a 12px swatch.
     */
    private var radiusDivisor = 4F

    /**
     * The white stroked circle is drawn first and the fill second at the same radius, so the fill
     * covers the inner half of the 4px stroke and only a 2px white edge shows.
     */
    override fun onDraw(canvas: Canvas) {
        val size = min(width, height)
        canvas.drawCircle(
            height / 2F,
            width / 2F,
            (size / radiusDivisor),
            borderPaint
        )
        canvas.drawCircle(
            height / 2F,
            width / 2F,
            (size / radiusDivisor),
            fillPaint
        )
        // A selected view gets its ring at size / 3 with a 4px stroke, and an unselected one at
        // size / 3.5 with 2px; for a 42px view that is 14px against 12px.
        val selectionSize = (size / (if (isSelected) 3F else 3.5F))
        selectionPaint.strokeWidth = if (isSelected) 4F else 2F
        canvas.drawCircle(
            height / 2F,
            width / 2F,
            selectionSize,
            selectionPaint
        )
    }

    /**
     * Parses the hex code on each call, giving an ARGB int with full alpha, for example 0xFFFF0000
     * for RED.
     */
    val color: Int get() = android.graphics.Color.parseColor(colorOption.code)
}
