/*
 * On each event, hides the fragment's loading view and shows its content view, the reverse of
 * LoadingStateObserver. The binding cast throws if the fragment holds a binding of another type.
 */
package app.ui.examlist

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.FragmentExamGenericListBinding as ExamPatientListBinding
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

internal class ContentStateObserver(private val fragment: ExamPatientListFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        with(fragment.binding as ExamPatientListBinding) {
            loadingView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
        }
    }
}
