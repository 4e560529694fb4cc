/*
 * Wraps a FocusHandler as the view's focus listener; a null handler removes it.
 */
@file:JvmName("ViewFocusBindingKt")

package app.binding

import android.view.View

fun setFocusHandler(view: View, handler: FocusHandler?) {
    view.onFocusChangeListener = if (handler == null) {
        null
    } else {
        FocusChangeListener(handler)
    }
}
