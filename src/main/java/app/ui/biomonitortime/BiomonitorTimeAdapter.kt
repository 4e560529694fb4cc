/*
 * Lists biomonitor recording time ranges as "start - end" rows with alternating row colors.
 * Tapping a row passes its IBiomonitorTime to onTimeSelected through a
 * BiomonitorTimeClickListener. The rows come from the public times field, which the owner fills
 * and then notifies the adapter about.
 */
package app.ui.biomonitortime

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateFormatter
import colors.Colors as ActivityLauncher
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.inflateView
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime

class BiomonitorTimeAdapter(val onTimeSelected: (IBiomonitorTime) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return TimeViewHolder(viewGroup.inflateView(R.layout.list_view_mfer_time))
    }

    /**
     * Text, click listener and color are set on every bind because holders are recycled, and a
     * skipped one would keep an earlier row's value. Odd positions get RRGRAY and even ones white,
     * so row 0 is white and row 1 is gray.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val vh = viewHolder as TimeViewHolder
        val monitorTime = times.get(i)
        vh.timeView.text = (DateFormatter.formatTime(monitorTime.startTime) + " - " + DateFormatter.formatTime(monitorTime.endTime))
        vh.timeBackground.setOnClickListener(BiomonitorTimeClickListener(this, monitorTime))
        val backgroundColorRes = if (i % 2 == 1) {
            R.color.RRGRAY
        } else {
            R.color.white
        }
        vh.timeBackground.setBackgroundColor(ActivityLauncher.ColorResolver.resolve(vh.itemView.context, backgroundColorRes))
    }

    override fun getItemCount(): Int {
        return times.size
    }

    val times = ArrayList<IBiomonitorTime>()

    internal inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(R.id.time)
        val timeBackground: ConstraintLayout = itemView.findViewById(R.id.time_bg)
    }
}
