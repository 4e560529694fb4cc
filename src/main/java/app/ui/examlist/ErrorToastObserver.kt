/*
 * Shows each error as a short toast with the exception's message. If the exception or its message
 * is null, it shows the unknown-error string.
 */
package app.ui.examlist

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

internal class ErrorToastObserver(val fragment: ExamPatientListFragment) : Observer<Exception?> {
    override fun onChanged(value: Exception?) {
        Toast.makeText(fragment.requireContext(), value?.message ?: fragment.getString(R.string.err_msg_unknown_error), Toast.LENGTH_SHORT).show()
    }
}
