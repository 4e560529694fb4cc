/*
 * Keeps the call layout below the system bars: each inset pass stores the top inset on the
 * activity for the camera frame listener, sets it as the root layout's top margin, then consumes
 * the system window insets.
 */
package app.call.ongoing

import android.view.View
import android.view.WindowInsets
import android.view.ViewGroup
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class CallWindowInsetsListener(private val activity: CallActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val params = activity.binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        activity.topInset = insets.systemWindowInsetTop
        params.setMargins(0, insets.systemWindowInsetTop, 0, 0)
        activity.binding.rootLayout.layoutParams = params
        return insets.consumeSystemWindowInsets()
    }
}
