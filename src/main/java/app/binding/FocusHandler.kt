package app.binding

import android.view.View

/**
 * Told when a bound view loses focus (see setFocusHandler).
 */
interface FocusHandler {
    fun onFocusLost(view: View)
}
