/*
 * Mirror of ProgressHideObserver: each emission shows the progress bar and hides the exam list,
 * throwing when binding is null.
 */
package app.examdate.result

import android.view.View
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

class ProgressShowObserver constructor(private val fragment: ExamDateResultFragment) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        fragment.binding!!.examRecyclerView.visibility = View.GONE
    }
}
