/*
 * Dagger factory that groups four case-related use cases into a new CaseCreationViewModelUseCases
 * on each get() call. The four are a group detail use case, a case details fetcher, a case list
 * fetcher and a case repository holder.
 */
package app.casecreation;

import javax.inject.Provider;

import app.usecase.CaseDetailsFetcher;
import app.usecase.CaseListFetcher;
import app.usecase.CaseRepositoryHolder;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

public final class NotificationRouterFactory implements Factory {
    public final Provider<GroupDetailUseCase> groupProvider;
    public final Provider<CaseDetailsFetcher> caseSettingsProvider;
    public final Provider<CaseListFetcher> groupProtocolsProvider;
    public final Provider<CaseRepositoryHolder> createCaseProvider;

    /**
     * Go by the types, not the parameter names, when wiring: caseSettingsProvider carries a
     * CaseDetailsFetcher, groupProtocolsProvider a CaseListFetcher, and createCaseProvider a
     * CaseRepositoryHolder.
     */
    public NotificationRouterFactory(Provider<GroupDetailUseCase> groupProvider, Provider<CaseDetailsFetcher> caseSettingsProvider, Provider<CaseListFetcher> groupProtocolsProvider, Provider<CaseRepositoryHolder> createCaseProvider) {
        this.groupProvider = groupProvider;
        this.caseSettingsProvider = caseSettingsProvider;
        this.groupProtocolsProvider = groupProtocolsProvider;
        this.createCaseProvider = createCaseProvider;
    }

    @Override
    public final Object get() {
        // Builds the CaseCreationViewModelUseCases that type 0 of NotificationHandlerFactory
        // expects from its second provider. Arguments go by position.
        return new CaseCreationViewModelUseCases(this.groupProvider.get(), this.caseSettingsProvider.get(), this.groupProtocolsProvider.get(), this.createCaseProvider.get());
    }
}
