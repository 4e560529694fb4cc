/*
 * ArrayAdapter base for spinners whose rows show a text label derived from each item. ArrayAdapter
 * builds both the closed view and the dropdown rows in view_spinner_black_front. bindText then
 * overwrites the text1 TextView with toLabel of the item, so subclasses only decide the label.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.IdRes

import jp.co.prirevia.join.R

abstract class TextSpinnerAdapter<T> : ArrayAdapter<T> {
    @IdRes
    val textViewId: Int = android.R.id.text1

    constructor(context: Context)
            : super(context, R.layout.view_spinner_black_front, android.R.id.text1)

    constructor(context: Context, items: Collection<T>)
            : super(context, R.layout.view_spinner_black_front, android.R.id.text1, items.toList())

    /**
     * Both view methods are final, so every row's text, closed or dropped down, comes from
     * toLabel.
     */
    final override fun getDropDownView(position: Int,
                                 convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        return bindText(view, position)
    }

    final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        return bindText(view, position)
    }

    abstract fun toLabel(item: T): String?

    fun bindText(view: View, position: Int): View {
        // The layout must contain a TextView with textViewId, or !! throws.
        val textView = view.findViewById<TextView>(textViewId)!!
        val item = getItem(position)
        // A null item or a null label leaves the row blank, replacing the item text that
        // ArrayAdapter wrote.
        textView.text = item?.let { toLabel(it) }
        return view
    }
}
