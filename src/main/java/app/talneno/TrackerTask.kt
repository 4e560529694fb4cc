/*
 * Runs one of two background jobs on the receiver, chosen by id. Id 0 counts draft cases for a
 * view model's group and protocols and stores that count as the progress result. Any other id
 * deletes a media request's internal file.
 */
package app.talneno

import app.bootstrap.MediaRequestHandler
import app.task2.BackgroundTask
import app.task2.TaskProgress
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationStrategyViewModel as CaseTimestampRegistrationViewModel2

class TrackerTask(private val receiver: Any, private val id: Int) : BackgroundTask<Any?> {

    override fun execute(progress: TaskProgress<Any?>) {
        when (id) {
            0 -> {
                with(receiver as CaseTimestampRegistrationViewModel2) {
                    val caseRepository = caseRepository
                    val groupId = groupIdentifier
                    val emgProtocols = protocols
                    // Only the protocol identifiers are passed to the repository query.
                    val emgTypeIds = emgProtocols.map { it.identifier }

                    progress.result = caseRepository.getDraftCaseCount(groupId, emgTypeIds)
                }
            }
            else -> {
                with(receiver as MediaRequestHandler.MediaRequest) {
                    val mediaFile = internalMediaFile

                    // The delete result is ignored, and this branch never sets a progress result.
                    @Suppress("ResultOfMethodCallIgnored")
                    mediaFile.delete()
                }
            }
        }
    }
}
