package app.ui.examlist

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

internal class MessageResourceObserver(val fragment: ExamPatientListFragment) : Observer<Int> {
        override fun onChanged(value: Int) {
        // value is a string resource id. requireContext throws if the fragment is detached.
        Toast.makeText(fragment.requireContext(), fragment.getString(value), Toast.LENGTH_SHORT).show()
    }
}
