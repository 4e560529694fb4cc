package app.ui.examlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mferdates.DatesAdapter as DateListAdapter
import jp.co.prirevia.xmpp.exam.IPatientDetail

/**
 * Routes a row tap to the owning adapter's callback, chosen by type. Type 0 means
 * PatientDetailAdapter with an IPatientDetail; any other value means DateListAdapter with a
 * String.
 */
class SelectionClickListener(private val tileBrush: RecyclerView.Adapter<*>, private val controller: Any, private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: a patient detail row, otherwise a date row
        when (type) {
            // If the adapter or payload does not match the type, a ClassCastException is thrown
            // when the row is tapped.
            0 -> {
                (tileBrush as PatientDetailAdapter).onDetailSelected(controller as IPatientDetail)
            }
            else -> {
                (tileBrush as DateListAdapter).onDateSelected(controller as String)
            }
        }
    }
}
