/*
 * Background task that queries cases for the view model's group, restricted to the identifiers of
 * its protocols. It stores the first match, or null, as the tracker result that CaseLoadListener
 * receives.
 */
package app.talneno

import app.task2.BackgroundTask
import app.task2.TaskProgress
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationStrategyViewModel as CaseTimestampRegistrationViewModel2

class CaseLoader(
    val viewModel: CaseTimestampRegistrationViewModel2
) : BackgroundTask<Any?> {

    override fun execute(tracker: TaskProgress<Any?>) {
        val viewModel = this.viewModel
        val caseRepository = viewModel.caseRepository
        val groupIdentifier = viewModel.groupIdentifier
        val protocols = viewModel.protocols
        // The list is presized to the protocol count, and identifiers keep the order of protocols.
        val identifiers = ArrayList<Int>(protocols.size)
        for (protocol in protocols) {
            identifiers.add(protocol.identifier)
        }
        val cases = caseRepository.queryCases(groupIdentifier, identifiers)
        // Null when the query returns null or an empty list; getOrNull(0) avoids an index
        // exception on empty.
        tracker.result = (if ((cases != null)) cases.getOrNull(0) else null)
    }
}
