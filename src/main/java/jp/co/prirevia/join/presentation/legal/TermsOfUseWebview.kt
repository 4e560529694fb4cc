/*
 * A WebView that calls its listener whenever a scroll leaves the content's bottom edge in view.
 */
package jp.co.prirevia.join.presentation.legal

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class TermsOfUseWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    var listener: (() -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // For example, a range of 2000, a height of 800 and a top of 1200 give 0, so the listener
        // fires, and it fires again on each further scroll at the bottom.
        val scrollBottom = this.computeVerticalScrollRange() - (height + t)

        if (scrollBottom <= 0) {
            listener?.invoke()
        }

        super.onScrollChanged(l, t, oldl, oldt)
    }
}
