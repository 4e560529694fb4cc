/*
 * Calls FocusHandler.onFocusLost when the view loses focus; gaining focus is ignored.
 */
package app.binding

import android.view.View

class FocusChangeListener(private val handler: FocusHandler) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) handler.onFocusLost(view)
    }
}
