/*
 * Forwards a tap on a time row to the adapter's onTimeSelected callback, with the time bound at
 * construction.
 */
package app.ui.biomonitortime

import android.view.View
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime

class BiomonitorTimeClickListener(private val biomonitorTimeAdapter: BiomonitorTimeAdapter, private val time : IBiomonitorTime) : View.OnClickListener {
    override fun onClick(view: View) {
        biomonitorTimeAdapter.onTimeSelected(time)
    }
}
