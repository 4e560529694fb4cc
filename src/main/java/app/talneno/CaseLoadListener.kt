/*
 * Handles the outcome of CaseLoader. A found case is posted to caseEvent. A missing case or a
 * failure posts the group identifier to groupEvent instead. On finish, the progress indicator is
 * hidden and registerRequestId is cleared.
 */
package app.talneno

import app.task2.BackgroundTask
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationStrategyViewModel as CaseTimestampRegistrationViewModel2
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseLoadListener(val viewModel: CaseTimestampRegistrationViewModel2) :
    BackgroundTask.DefaultResultListener<Any?>() {
    override fun onResult(identifier: String, result: Any?) {
        // The result is the first case CaseLoader found, or null when the query returned nothing.
        val ec = (result as EmgCase?)
        if (ec != (null)) {
            viewModel.caseEvent.post(ec)
        } else {
            viewModel.groupEvent.post(viewModel.groupIdentifier)
        }
    }

    override fun onFinished(identifier: String) {
        viewModel.progressIndicator.hide()
        viewModel.registerRequestId = (null)
    }

    /**
     * A failure takes the same fallback as an empty result, so the screen always receives one of
     * the two events.
     */
    override fun onFailed(identifier: String, throwable: Throwable) {
        viewModel.groupEvent.post(viewModel.groupIdentifier)
    }
}
