/*
 * Forwards a row tap to the adapter's selection callback, passing the monitor captured when the
 * row was bound.
 */
package mfer.monitor.ui

import android.view.View
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

class MonitorClickListener(
    private val adapter: MonitorAdapter,
    private val monitor: IBiomonitor
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onMonitorSelected(monitor)
    }
}
