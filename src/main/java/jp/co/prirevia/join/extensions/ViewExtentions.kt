/*
 * View helpers that change visibility only when it differs, underline text, debounce clicks
 * through SafeClickListener, inflate layouts, convert dp to pixels and build a pulsing scale
 * animator. The visibility helpers share the same write-only-on-change pattern.
 */
package jp.co.prirevia.join.extensions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.Resources
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.LayoutRes
import jp.co.prirevia.join.views.JoinToolbar
import app.ui.SafeClickListener

fun View.hide() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.setInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

val View.isVisible get() = visibility == View.VISIBLE

/**
 * False hides with GONE, so the view gives up its layout space; setInvisible keeps that space.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun TextView.underline() {
    // The OR keeps any existing paint flags, and nothing here ever clears the underline flag.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

// Ignores clicks that follow the previous one within minIntervalMillis.
fun View.setSafeClickListener(minIntervalMillis: Int = 500, onSafeClick: (View) -> Unit): Unit {
    setOnClickListener(SafeClickListener(minIntervalMillis, onSafeClick))
}

fun JoinToolbar.setSafeNavigationOnClickListener(onSafeClick: (View) -> Unit): Unit {
    // No interval is passed, so SafeClickListener's own default applies instead of the 500 used
    // above.
    setNavigationOnClickListener(SafeClickListener(onSafeClick))
}

/**
 * Passing this as parent lets the inflated root take LayoutParams from this group even when it is
 * not attached.
 */
fun ViewGroup.inflateView(
        @LayoutRes layoutId: Int,
        attachToRoot: Boolean = false
): View = LayoutInflater
        .from(this.context)
        .inflate(layoutId, this, attachToRoot)

/**
 * Uses the system density without rounding: 8 dp at density 2.0 gives 16.0 px.
 */
fun dpToPx(value: Int) = (value * Resources.getSystem().displayMetrics.density)

fun View.createScaleAnimator(repeatCount: Int, scale: Float, duration: Long): ObjectAnimator {
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", scale)
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", scale)
    // The animation runs from the current scale to scale, and REVERSE plays it back, so
    // repeatCount 1 gives one grow then one return.
    return ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
        this.repeatCount = repeatCount
        repeatMode = ObjectAnimator.REVERSE
    }
}
