/*
 * Draws stroked circles centred in the view that grow and fade while pulsing is on. A repeating
 * ValueAnimator feeds a fraction from 0 to 1 into animationFraction and invalidates on each
 * update. onDraw starts or cancels that animator according to pulsing, so drawing keeps the loop
 * going. The count, colour, duration and starting pulsing state come from the RippleView styled
 * attributes.
 */
package jp.co.prirevia.join.presentation.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import jp.co.prirevia.join.R

class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val animator: ValueAnimator
    private var animationFraction = 0f
    private var viewHeight = 0
    private var viewWidth = 0
    private var rippleCount = 0
    @ColorInt
    private var rippleColor: Int = 0
    private var duration: Long = 0
    var pulsing = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RippleView,
            0, 0).apply {
            try {
                // Read by index into R.styleable.RippleView; the defaults are 3 ripples and 1000
                // ms.
                rippleCount = getInteger(1, 3)
                rippleColor = getColor(0,
                    Color.parseColor("#66FFFFFF"))
                duration = getInteger(2, 1000).toLong()
                pulsing = getBoolean(3, true)
            } finally {
                recycle()
            }
        }

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@RippleView.duration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                animationFraction = animation.animatedValue as Float
                invalidate()
            }
            interpolator = null
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = rippleColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!pulsing) {
            if (animator.isRunning) {
                animator.cancel()
            }
            canvas.drawColor(Color.TRANSPARENT)
        } else {
            if (!animator.isRunning) {
                animator.start()
            }

            // Circle index i uses the factor spacing plus i over rippleCount for both radius and
            // fade. Example with 3 ripples at fraction 0.6: factors 0.2, 0.53, 0.87 and 1.2 give
            // alphas 81, 47, 13 and a clamped 0, so the fourth circle from the inclusive range
            // never shows.
            val spacing = animationFraction / rippleCount
            for (index in 0..rippleCount) {
                // Half the smaller side times the factor, so a factor of 1 touches the nearer
                // edges.
                val radius = (if (viewWidth > viewHeight) viewHeight else viewWidth) / 2.0f *
                        (spacing + (1f / rippleCount * index))
                val alpha = (255 * 0.4f * (1.0f - (spacing + (1f / rippleCount * index)))).toInt()

                paint.alpha = if (alpha >= 0) alpha else 0

                canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w
        viewHeight = h
    }

    public override fun onDetachedFromWindow() {
        // Stops the infinite animator so its update listener no longer invalidates a detached
        // view.
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
