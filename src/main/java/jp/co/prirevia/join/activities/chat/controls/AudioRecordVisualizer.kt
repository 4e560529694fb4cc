/*
 * Draws a live waveform of recording amplitude as vertical bars centred on the view's middle.
 * addAmplitude scales each sample, softens sharp jumps against the previous bar and appends the
 * result. Once maxBarCount bars exist, the oldest bar is dropped while the x positions stay fixed,
 * so the bars scroll left. onSizeChanged recomputes the bar count and the height cap, then reset
 * refills the view with flat bars.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import jp.co.prirevia.join.extensions.dpToPx

class AudioRecordVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        strokeWidth = STROKE_WIDTH
        color = Color.WHITE
        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }

    /**
     * Stored heights already include GAP, and xPositions holds one x coordinate per bar slot.
     */
    private val amplitudes: ArrayList<Float> = ArrayList<Float>()
    private val xPositions: ArrayList<Float> = arrayListOf<Float>()

    var maxHeight = dpToPx(48)
    var maxBarCount: Float = width / STEP
    var lastSampleTime = 0L
    var offsetX = 0F

    init {
        setWillNotDraw(false)
    }

    companion object {
        val STROKE_WIDTH = dpToPx(3)
        val GAP = dpToPx(2)
        val PADDING = dpToPx(6) * 2
        val STEP = STROKE_WIDTH + GAP
    }

    fun addAmplitude(amplitude: Int, ignoreSilence: Boolean) {
        if (amplitude == 0 && ignoreSilence) {
            return
        }

        // When full, the oldest bar is removed and no new x is added; otherwise a new slot opens
        // one STEP to the right.
        if (amplitudes.isNotEmpty() && amplitudes.size >= maxBarCount)
            amplitudes.removeAt(0)
        else {
            offsetX += STEP
            xPositions.add(offsetX)
        }

        // Scale the raw amplitude to the usable bar height
        var newValue = (maxHeight - GAP) * amplitude / 22760F
        val target = (if (amplitudes.isNotEmpty()) {
            val now = System.currentTimeMillis()
            val diff = now - lastSampleTime

            // A longer gap since lastSampleTime gives a larger divisor, so less of the jump is
            // removed.
            val rate = when (diff) {
                in 0..50 -> 1.6F
                in 50..100 -> 2.2F
                in 100..150 -> 2.8F
                in 100..150 -> 3.4F
                in 150..200 -> 4.2F
                in 200..500 -> 4.8F
                else -> 5.4F
            }

            // GAP is subtracted because stored values already include it.
            val prev = amplitudes.last() - GAP

            // Soften large jumps relative to the previous bar
            if (rate != 0F) {
                // Only jumps above a 2.2 ratio are softened. For example, prev 10, new 30 and rate
                // 1.6 give 30 - 20/1.6 = 17.5. A new value of 0 makes the ratio infinite, so it
                // rises by prev/rate.
                if (prev > newValue) {
                    if (prev / newValue > 2.2F) {
                        val diffValue =
                            newValue.coerceAtLeast(prev) - newValue.coerceAtMost(prev)
                        newValue += diffValue / rate
                    }
                } else {
                    if (newValue > prev) {
                        if (newValue / prev > 2.2F) {
                            val diffValue =
                                newValue.coerceAtLeast(prev) - newValue.coerceAtMost(prev)
                            newValue -= diffValue / rate
                        }
                    }
                }
            }

            newValue
        } else {
            newValue
        }) + GAP

        // The result is clamped between GAP and maxHeight before being appended.
        amplitudes.add(
            amplitudes.size,
            when {
                target > maxHeight -> maxHeight
                target < GAP -> GAP
                else -> target
            }
        )
    }

    fun reset() {
        offsetX = 0F
        xPositions.clear()
        amplitudes.clear()

        // Silence is not ignored here, so each call adds a flat bar of height GAP until every slot
        // is filled.
        repeat(maxBarCount.toInt()) {
            addAmplitude(0, false)
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2

        repeat(amplitudes.size) {
            // getOrNull skips any index missing from either list.
            val xPos = xPositions.getOrNull(it) ?: return@repeat
            val valueY = amplitudes.getOrNull(it) ?: return@repeat
            canvas.drawLine(
                xPos,
                (centerY - valueY / 2),
                xPos,
                (centerY + valueY / 2),
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w == oldw && h == oldh) {
            return
        }

        maxBarCount = width / STEP

        // maxHeight can only shrink here, which leaves PADDING of vertical room.
        if (maxHeight > height - PADDING) {
            maxHeight = height - PADDING
        }

        reset()
    }
}
