package jp.co.prirevia.join.presentation.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * The field of a form that its label names, as a user finds it: the hint on the field's TextInputLayout, or a
 * label shown right above the field.
 */
fun View.fieldLabelled(label: String): EditText =
    allViews.filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == label && it.isShown }?.editText
        ?: shownText(label).let { above -> (above.parent as ViewGroup).run { getChildAt(indexOfChild(above) + 1) as EditText } }

/** The shown view whose words are [text] (a button, a row's title ...), as a user finds it. */
fun View.shownText(text: String): TextView =
    allViews.filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }

/** The row of a shown list (its part that takes taps) that shows [text], or null while there is none. */
fun View.shownRow(text: String): View? =
    allViews.filterIsInstance<RecyclerView>().flatMap { it.allViews }.filterIsInstance<TextView>()
        .firstOrNull { it.text.toString() == text && it.isShown }
        ?.let { shown -> generateSequence<View>(shown) { it.parent as? View }.takeWhile { it !is RecyclerView }.firstOrNull { it.isClickable } }
