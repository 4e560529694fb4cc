package mferdates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import colors.Colors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.inflateView

/** The recording dates of a monitor; a tapped row hands its date to [onDateSelected]. */
class DatesAdapter(val onDateSelected: (String) -> Unit) : RecyclerView.Adapter<DatesAdapter.DateViewHolder>() {

    /** Refilled by DatesResultObserver, which then notifies. */
    val dates = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(parent.inflateView(R.layout.list_view_mfer_time))

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val date = dates[position]
        holder.dateView.text = date
        // Rows alternate in shade, as the monitor and time lists do.
        holder.itemView.setBackgroundColor(Colors.ColorResolver.resolve(holder.itemView.context, if (position % 2 == 1) R.color.RRGRAY else R.color.white))
        holder.itemView.setOnClickListener { onDateSelected(date) }
    }

    override fun getItemCount() = dates.size

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(R.id.time)
    }
}
