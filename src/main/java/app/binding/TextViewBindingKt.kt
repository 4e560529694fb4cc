/*
 * Sets a TextView's text from a formatted TextResource or a resource id; null or a missing id
 * clears it.
 */
@file:JvmName("TextViewBindingKt")

package app.binding

import android.widget.TextView

fun setTextWithArgs(view: TextView, value: TextResource?) {
    view.text = value?.resId?.let { view.context?.getString(it, *value.params) }
}

fun setTextRes(view: TextView, value: Int?) {
    if (value != null) {
        view.setText(value)
    } else {
        view.text = null
    }
}
