/*
 * Base spinner adapter whose first row is a disabled "select" prompt, followed by one row per
 * entry in items. Row positions are shifted by one against items: getCount adds the prompt row and
 * getItem subtracts it. Both the closed view and the dropdown rows go through bindView. bindView
 * reads colours and context from this adapter as EmergencyProtocolEventAdapter and reads each
 * description from the item as EmergencyProtocolEvent, so subclasses and items need those types.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import app.talneno.EmergencyProtocolEventAdapter

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent

abstract class SelectableSpinnerAdapter<T>(
    val context: Context
) : BaseAdapter() {
    /**
     * Backing list; the row at position p shows items[p - 1].
     */
    val items = arrayListOf<T>()
    val inflater = LayoutInflater.from(context)

    @LayoutRes
    val layoutResId = R.layout.view_spinner_emergency_protocol_event

    /**
     * When this is null, dropdown rows use layoutResId as well.
     */
    @LayoutRes
    var dropDownResId: Int? = null

    @IdRes
    val textViewId: Int = android.R.id.text1

    override final fun getCount(): Int {
        // One extra for the prompt row; for example, 3 items give a count of 4.
        return items.count() + 1
    }

    override final fun getDropDownView(position: Int, convertView: View?,
                                       parent: ViewGroup): View {
        return bindView(position, convertView, parent, dropDownResId ?: layoutResId)
    }

    override final fun getItem(position: Int): T? {
        // Position 0 gives null, and so does position count through getOrNull; for example, with 3
        // items, position 2 returns items[1] and position 4 returns null.
        return if (position in 1..count) items.getOrNull(position - 1) else null
    }

    override final fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override final fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, layoutResId)
    }

    override final fun isEnabled(position: Int): Boolean {
        // Only the prompt row is disabled, so it cannot be picked from the dropdown.
        return position != 0
    }

    fun bindView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        @LayoutRes resId: Int
    ): View {
        // A recycled convertView is reused without reinflating, so resId only applies to new rows.
        val view = convertView ?: inflater.inflate(resId, parent, false)
        // The layout must contain a TextView with textViewId, or !! throws.
        val text = view.findViewById<TextView>(textViewId)!!
        // Position 0 is the "select" prompt; other rows show the event description.
        if (position == 0) {
            text.setText(R.string.select_code)
            // The colour is set in both branches because a recycled view may still carry the other
            // kind of row's colour.
            text.setTextColor((this as EmergencyProtocolEventAdapter).grayColor)
        } else {
            text.text = (this as EmergencyProtocolEventAdapter).context.getString(
                    (getItem(position) as EmergencyProtocolEvent).localisedDescriptionResId
            )
            text.setTextColor((this as EmergencyProtocolEventAdapter).darkGrayColor)
        }
        return view
    }

}
