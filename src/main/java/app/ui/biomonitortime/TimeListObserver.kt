/*
 * Copies each non-null time list into the fragment's timesAdapter, replacing all of its rows and
 * redrawing them. A null value leaves the shown list as it was.
 */
package app.ui.biomonitortime

import androidx.lifecycle.Observer
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment

class TimeListObserver(private val fragment: MferTimeFragment) : Observer<List<IBiomonitorTime>?> {
    override fun onChanged(value: List<IBiomonitorTime>?) {
        if (value != null) {
            with(fragment.timesAdapter) {
                times.clear()
                times.addAll(value)
                notifyDataSetChanged()
            }
        }
    }
}
