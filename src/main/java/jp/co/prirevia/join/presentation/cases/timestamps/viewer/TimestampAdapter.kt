/*
 * Binds timestamps to list rows, using event identifiers as stable ids and diffing by identifier
 * and by displayed content. When the last row is bound, it notifies the listener, and the fragment
 * responds by fetching more timestamps.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import app.databinding.TimestampBinding
import app.ui.adapter.SelectionListener
import listitem.ItemViewHolder
import listitem.SimpleItemListAdapter

import jp.co.prirevia.join.R

// 17 is the data binding variable id of the item
class TimestampAdapter(context: Context, private var lastItemListener: LastItemListener?): SimpleItemListAdapter<Timestamp, TimestampBinding>(context, R.layout.list_view_item_emergency_case_event, 17) {

    /**
     * The ids come from getItemId, so row identity holds across list updates.
     */
    init {
        setHasStableIds(true)
    }

    class TimestampDiffCallback: DiffUtil.ItemCallback<Timestamp>() {

        override fun areItemsTheSame(oldItem: Timestamp, newItem: Timestamp): Boolean {
            return oldItem.eventIdentifier == newItem.eventIdentifier
        }

        override fun areContentsTheSame(oldItem: Timestamp, newItem: Timestamp): Boolean {
            // A row counts as changed only when its formatted time or description resource
            // differs.
            return oldItem.datetime == newItem.datetime && oldItem.descriptionResId == newItem.descriptionResId
        }

    }

    override fun getTitle(): String =
        ""

    override fun shouldShowHeader(): Boolean {
        return false
    }

    override fun createDifferConfig(): DiffUtil.ItemCallback<Timestamp> {
        return TimestampDiffCallback()
    }

    override fun bindItem(holder: ItemViewHolder<Timestamp, TimestampBinding>, binding: TimestampBinding, item: Timestamp, position: Int) {
        // Only the final row matches, for example position 4 of 5 items; every call for that row
        // notifies the listener again.
        if (itemCount-1 == position) {
            lastItemListener?.onSelected(item)
        }
    }

    override fun getItemId(position: Int): Long {
        return (getItem(position) as Timestamp).eventIdentifier
    }

    interface LastItemListener: SelectionListener<Timestamp>

}
