/*
 * Sets a TextInputLayout's error from a TextResource formatted with its params, a string resource
 * id, or plain text; null input or a null resId clears the error.
 */
@file:JvmName("TextInputLayoutBindingKt")

package app.binding

import com.google.android.material.textfield.TextInputLayout

fun setErrorWithArgs(view: TextInputLayout, value: TextResource?) {
    view.error = value?.resId?.let { view.context?.getString(it, *value.params) }
}

fun setErrorRes(view: TextInputLayout, value: Int?) {
    view.error = value?.let { view.context?.getString(it) }
}

fun setErrorText(view: TextInputLayout, value: String?) {
    view.error = value
}
