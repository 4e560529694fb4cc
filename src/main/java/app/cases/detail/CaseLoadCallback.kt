/*
 * Background-task listener that passes the result of loading an existing case to
 * CaseDetailViewModel. A non-null EmgCase is set as the existing case and then matched to a
 * tenant. A null result or a failure shows the load error.
 */
package app.cases.detail

import app.task2.BackgroundTask
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailViewModel
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseLoadCallback(private val viewModel: CaseDetailViewModel) : BackgroundTask.DefaultResultListener<Any?>() {

    /**
     * The cast throws if the result is neither null nor an EmgCase.
     */
    override fun onResult(identifier: String, result: Any?) {
        (result as EmgCase?)?.let { emgCase ->
            viewModel.setExistingCase(emgCase)
            viewModel.matchTenantToCase()
        } ?: viewModel.showLoadError()
    }

    override fun onFinished(identifier: String) {
        // Clears the pending request id once the task ends, whatever the outcome.
        viewModel.groupRequestId = null
    }

    override fun onFailed(identifier: String, throwable: Throwable) {
        viewModel.showLoadError()
    }

}
