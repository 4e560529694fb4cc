package app.examdate.result

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

class ToastMessageObserver constructor(private val fragment: ExamDateResultFragment) :
    Observer<Int> {
    /**
     * value is a string resource ID, not text; requireContext throws if the fragment is detached.
     */
    override fun onChanged(value: Int) {
        Toast.makeText(
            fragment.requireContext(), fragment.getString(value),
            Toast.LENGTH_SHORT
        ).show()
    }
}
