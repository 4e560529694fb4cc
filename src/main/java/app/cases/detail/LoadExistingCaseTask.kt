/*
 * Background task that loads one case from the view model's repository.
 */
package app.cases.detail

import app.task2.BackgroundTask
import app.task2.TaskProgress
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailViewModel

class LoadExistingCaseTask(private val viewModel: CaseDetailViewModel) : BackgroundTask<Any?> {

    override fun execute(tracker: TaskProgress<Any?>) {
        with(viewModel) {
            // Looks up existingCaseId, and the outcome reaches the listener through
            // tracker.result.
            tracker.result = caseRepository.getCase(existingCaseId)
        }
    }

}
