/*
 * On any emission, hides the fragment's progress bar and shows the exam list, throwing if the
 * fragment's binding is null.
 */
package app.examdate.result

import android.view.View
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

class ProgressHideObserver constructor(private val fragment: ExamDateResultFragment) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.binding!!.progressBar.visibility = View.GONE
        fragment.binding!!.examRecyclerView.visibility = View.VISIBLE
    }
}
