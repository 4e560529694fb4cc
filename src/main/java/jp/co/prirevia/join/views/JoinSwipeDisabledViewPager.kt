package jp.co.prirevia.join.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

/**
 * A ViewPager that always stays on the current page.
 */
class JoinSwipeDisabledViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * Returning false lets child views still receive their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        /* do not intercept scrolling events */
        return false
    }

    /**
     * Dragging never moves the pager, so pages change only through code.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
