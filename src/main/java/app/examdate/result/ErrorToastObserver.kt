/*
 * Turns each observed Exception into a short toast shown over the exam date result fragment.
 */
package app.examdate.result

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

class ErrorToastObserver constructor(private val fragment: ExamDateResultFragment) :
    Observer<Exception> {

    override fun onChanged(value: Exception) {
        // Exceptions without a message show the unknown-error string instead.
        Toast.makeText(
            fragment.requireContext(), value?.message ?: fragment.getString(R.string.err_msg_unknown_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
