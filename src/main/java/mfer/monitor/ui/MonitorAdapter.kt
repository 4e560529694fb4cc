/*
 * Shows one row per biomonitor with its tenant and life scope names, stripes the rows and reports
 * taps through the constructor callback. The rows come from the public monitors field, which
 * callers refill and then notify.
 */
package mfer.monitor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.inflateView
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

class MonitorAdapter(
    val onMonitorSelected: (IBiomonitor) -> Unit
) : RecyclerView.Adapter<MonitorAdapter.MonitorViewHolder>() {
    /**
     * The adapter owns this list but it is filled from outside; after changing it the caller must
     * notify the adapter, as MonitorListObserver does.
     */
    val monitors = ArrayList<IBiomonitor>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonitorViewHolder {
        val view = parent.inflateView(R.layout.list_view_mfer_monitor)
        return MonitorViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonitorViewHolder, position: Int) {
        val monitor = monitors[position]

        holder.tenantNameView.text = monitor.tenantName
        holder.lifeScopeNameView.text = monitor.lifeScopeName

        // Odd positions get gray and even ones white, so position 0 is white and position 1 is
        // gray.
        val backgroundColor = if (position % 2 == 1) R.color.RRGRAY else R.color.white
        val c = holder.itemView.context
        holder.container.setBackgroundColor(ContextCompat.getColor(c, backgroundColor))

        // A new listener is set on each bind, so a recycled row reports the monitor it now shows.
        holder.container.setOnClickListener(MonitorClickListener(this, monitor))
    }

    override fun getItemCount(): Int = monitors.size

    inner class MonitorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused across binds.
         */
        val tenantNameView: TextView = itemView.findViewById(R.id.mfer_monitor_tenant_name)
        val lifeScopeNameView: TextView = itemView.findViewById(R.id.mfer_monitor_lifescope_name)
        val container: ConstraintLayout = itemView.findViewById(R.id.mfer_monitor_bg)
    }
}
