/*
 * On each change signal, reloads the adapter with the monitors for the spinner's current selection
 * and redraws the whole list.
 */
package mfer.monitor.ui

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment

class MonitorListObserver(private val fragment: MferMonitorFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val adapter = fragment.monitorAdapter
        // The selected position is the lookup key, and a position with no entry clears the list.
        val monitors = fragment.viewModel.monitorsByTenantId[fragment.binding.spinner.selectedItemPosition] ?: emptyList()

        adapter.monitors.clear()
        adapter.monitors.addAll(monitors)
        adapter.notifyDataSetChanged()
    }
}
