/*
 * Shows a string resource as the edit text's error; null clears it.
 */
package app.binding

import com.google.android.material.textfield.TextInputEditText

fun setErrorRes(view: TextInputEditText, resId: Int?) {
    view.error = resId?.let { view.context.getString(it) }
}
