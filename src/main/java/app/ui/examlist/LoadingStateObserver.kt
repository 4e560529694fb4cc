/*
 * On each event, shows the fragment's loading view and hides its content view, the reverse of
 * ContentStateObserver. Whichever of the two fired last decides what is visible.
 */
package app.ui.examlist

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.FragmentExamGenericListBinding as ExamPatientListBinding
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

class LoadingStateObserver(private val fragment: ExamPatientListFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        with(fragment.binding as ExamPatientListBinding) {
            loadingView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        }
    }
}
