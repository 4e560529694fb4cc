/*
 * ViewModel factory for CaseTimestampRegistrationViewModel2, the alias of
 * CaseTimestampRegistrationStrategyViewModel. Unlike CaseTimestampRegistrationFactory, it receives
 * no ready case. Instead it passes a group chat identifier, a case query and a background task
 * runner, followed by the dependencies held by BaseViewModelFactory. CaseLoader and
 * CaseLoadListener later read a group identifier and a case repository from this kind of view
 * model.
 */
package app.talneno

import app.bootstrap.StringResourceProvider
import app.injection.EmgCaseQuery
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.task2.BackgroundTaskRunner
import androidx.lifecycle.ViewModel
import emergency.UseCaseFactory
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationStrategyViewModel as CaseTimestampRegistrationViewModel2
import javax.inject.Inject
import javax.inject.Named

class GroupCaseTimestampRegistrationFactory @Inject constructor(
    @param:Named("group_chat_identifier")
    val groupIdentifier: String,
    val caseRepository: EmgCaseQuery,
    val backgroundService: BackgroundTaskRunner,
    useCaseFactory: UseCaseFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(
    useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory
) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check compares against the aliased strategy class. A request for the plain
        // CaseTimestampRegistrationViewModel therefore throws an AssertionError here.
        if (modelClass != CaseTimestampRegistrationViewModel2::class.java) throw AssertionError("Unsupported class.")
        // Argument order: group identifier, case query, task runner, then the base factory's four
        // dependencies.
        return CaseTimestampRegistrationViewModel2(
            groupIdentifier, caseRepository, backgroundService,
            useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory
        ) as (T)
    }
}
