/*
 * Forwards AdapterView selection events to a data-binding InverseBindingListener so a two-way
 * bound selection is re-read after each change.
 */
package app.binding

import android.view.View
import android.widget.AdapterView
import androidx.databinding.InverseBindingListener

fun bindOnItemSelected(view: AdapterView<*>?, listener: InverseBindingListener?) {
    if (view != null) {
        // A null listener still replaces any earlier selection listener, leaving callbacks that do
        // nothing.
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                selectedView: View?,
                position: Int,
                id: Long
            ) {
                listener?.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                listener?.onChange()
            }
        }
    }
}
