/*
 * Builds the case detail view model when the lifecycle ViewModel machinery asks for it. Injection
 * fills the constructor, including three named values that may be null: a case, a case identifier
 * and a default group identifier. create passes every dependency through unchanged, and only that
 * one view model class can be created.
 */
package app.cases.detail

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.injection.EmgCaseQuery
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.task2.BackgroundTaskRunner
import app.usecase.factory.GroupDetailUseCase
import emergency.UseCaseFactory
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailEventHandler
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailViewModel
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseDetailViewModelFactory @Inject internal constructor(
        @Named("existing_case") val existingCase: EmgCase?,
        @Named("existing_case_identifier") val existingCaseIdentifier: String?,
        @Named("case_creation_group_identifier") val caseCreationGroupIdentifier: String?,
        val eventHandler: CaseDetailEventHandler,
        val useCases: CaseDetailViewModelUseCases,
        val caseRepository: EmgCaseQuery,
        val backgroundService: BackgroundTaskRunner,
        internal val apiClient: JoinRestPrivateApiClient,
        val getGroupByIdUseCase: GroupDetailUseCase,
        useCaseFactory: UseCaseFactory,
        resourceManager: StringResourceProvider,
        errorPresenter: ErrorPresenter,
        presentationComponentFactory: PresentationComponentFactory) :
        BaseViewModelFactory(useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory) {
    /**
     * The cast to T is needed because the branch builds a concrete CaseDetailViewModel while the
     * signature returns the caller's type; the branch only runs when modelClass is exactly that
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Class equality decides the branch, so a subclass or any other class throws
        // AssertionError.
        return when (modelClass) {
            // useCaseFactory, resourceManager, errorPresenter and presentationComponentFactory
            // resolve to members inherited from BaseViewModelFactory, because those constructor
            // parameters are not declared as properties here.
            CaseDetailViewModel::class.java -> CaseDetailViewModel(
                    initialCase = existingCase,
                    existingCaseId = existingCaseIdentifier,
                    defaultGroupId = caseCreationGroupIdentifier,
                    eventHandler = eventHandler,
                    useCases = useCases,
                    useCaseFactory = useCaseFactory,
                    caseRepository = caseRepository,
                    backgroundService = backgroundService,
                    apiClient = apiClient,
                    getGroupByIdUseCase = getGroupByIdUseCase,
                    resourceManager = resourceManager,
                    errorPresenter = errorPresenter,
                    presentationComponentFactory = presentationComponentFactory
            ) as T
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
