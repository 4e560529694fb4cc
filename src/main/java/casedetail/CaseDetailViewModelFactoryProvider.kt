/*
 * A Dagger factory for the case detail screen's view model factory. It takes thirteen providers,
 * from the existing case and its identifier through to the presentation component factory, and
 * passes their values to the CaseDetailViewModelFactory constructor in the order they are declared
 * here. No value is cached, so two get() calls can give two view model factories built from
 * different provider results.
 */
package casedetail

import app.bootstrap.StringResourceProvider
import app.cases.detail.CaseDetailViewModelFactory
import app.cases.detail.CaseDetailViewModelUseCases
import app.injection.EmgCaseQuery
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.task2.BackgroundTaskRunner
import app.usecase.factory.GroupDetailUseCase
import dagger.internal.Factory
import emergency.UseCaseFactory
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailEventHandler
import jp.co.prirevia.joindatabase.model.EmgCase

/** Builds the case detail screen's view model factory, reading every provider at each get(). */
internal class CaseDetailViewModelFactoryProvider(
    private val existingCase: Provider<EmgCase>,
    private val existingCaseIdentifier: Provider<String>,
    private val caseCreationGroupIdentifier: Provider<String>,
    private val eventHandler: Provider<CaseDetailEventHandler>,
    private val useCases: Provider<*>,
    private val caseRepository: Provider<EmgCaseQuery>,
    private val backgroundService: Provider<BackgroundTaskRunner>,
    private val apiClient: Provider<JoinRestPrivateApiClient>,
    private val getGroupByIdUseCase: Provider<GroupDetailUseCase>,
    private val useCaseFactory: Provider<UseCaseFactory>,
    private val resourceManager: Provider<StringResourceProvider>,
    private val errorPresenter: Provider<ErrorPresenter>,
    private val presentationComponentFactory: Provider<PresentationComponentFactory>
) : Factory<CaseDetailViewModelFactory> {
    /**
     * The untyped useCases value is cast here, so a provider that hands out another type fails
     * only when get() is called, with a ClassCastException.
     */
    override fun get(): CaseDetailViewModelFactory = CaseDetailViewModelFactory(
        existingCase.get(), existingCaseIdentifier.get(), caseCreationGroupIdentifier.get(), eventHandler.get(),
        useCases.get() as CaseDetailViewModelUseCases, caseRepository.get(), backgroundService.get(), apiClient.get(),
        getGroupByIdUseCase.get(), useCaseFactory.get(), resourceManager.get(), errorPresenter.get(),
        presentationComponentFactory.get()
    )
}
