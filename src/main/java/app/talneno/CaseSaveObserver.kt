/*
 * Reacts to an emitted case identifier by opening the case detail screen and then finishing the
 * registration activity. Null emissions do nothing.
 */
package app.talneno

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity

class CaseSaveObserver(private val activity: CaseTimestampRegistrationActivity) : Observer<String?> {
    override fun onChanged(caseViewModelId: String?) {
        caseViewModelId?.let {
            CaseDetailActivity.start(activity, it)
            activity.finish()
        }
    }
}
