package jp.co.prirevia.join.presentation.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import com.google.android.material.textfield.TextInputLayout

/** The field of a form that its label (the hint on the field's TextInputLayout) names, as a user finds it. */
fun View.fieldLabelled(label: String): EditText =
    allViews.filterIsInstance<TextInputLayout>().first { it.hint?.toString() == label && it.isShown }.editText!!

/** The shown view whose words are [text] (a button, a row's title ...), as a user finds it. */
fun View.shownText(text: String): TextView =
    allViews.filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }
