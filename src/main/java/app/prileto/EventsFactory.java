/*
 * Dagger factory for the EvmeRia use-case bundle. The constructor takes the nine providers in one
 * order, the fields are declared in another, and get() passes them in the constructor's order,
 * which is the argument order EvmeRiaViewModelUseCases receives.
 */
package app.prileto;

import app.cases.usecase.CaseDeleteUseCase;
import app.cases.usecase.CheckCaseExistsUseCase;
import app.cases.usecase.FetchCaseDetailsUseCase;
import app.cases.usecase.FetchCaseUseCase;
import app.cases4.CaseActionUseCase;
import app.usecase.CaseDetailsFetcher;
import app.usecase.factory.GroupDetailUseCase;
import app.usecase.factory.GroupMemberFetchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase;

/**
 * Assembles EvmeRiaViewModelUseCases from nine use-case providers. Each provider is called
 * once per get(), so whether instances are shared is decided by the providers.
 */
public final class EventsFactory implements Factory {
    /**
     * Declared first but passed fifth in get().
     */
    public final Provider<CheckCaseExistsUseCase> checkCaseExistsUseCaseProvider;

    public final Provider<CaseDeleteUseCase> caseDeleteUseCaseProvider;

    public final Provider<FetchCaseUseCase> fetchCaseUseCaseProvider;

    public final Provider<EventsUseCase> eventsUseCaseProvider;

    public final Provider<CaseActionUseCase> caseActionUseCaseProvider;

    public final Provider<CaseDetailsFetcher> caseDetailsFetcherProvider;

    public final Provider<GroupDetailUseCase> groupDetailUseCaseProvider;

    public final Provider<GroupMemberFetchUseCase> groupMemberFetchUseCaseProvider;

    public final Provider<FetchCaseDetailsUseCase> fetchCaseDetailsUseCaseProvider;

    /**
     * Stores the providers without calling any; a provider that fails does so only when get()
     * runs.
     */
    public EventsFactory(Provider<CaseDeleteUseCase> caseDeleteUseCaseProvider, Provider<FetchCaseUseCase> fetchCaseUseCaseProvider, Provider<CaseDetailsFetcher> caseDetailsFetcherProvider, Provider<FetchCaseDetailsUseCase> fetchCaseDetailsUseCaseProvider, Provider<CheckCaseExistsUseCase> checkCaseExistsUseCaseProvider, Provider<EventsUseCase> eventsUseCaseProvider, Provider<CaseActionUseCase> caseActionUseCaseProvider, Provider<GroupDetailUseCase> groupDetailUseCaseProvider, Provider<GroupMemberFetchUseCase> groupMemberFetchUseCaseProvider) {
        this.caseDeleteUseCaseProvider = caseDeleteUseCaseProvider;
        this.fetchCaseUseCaseProvider = fetchCaseUseCaseProvider;
        this.caseDetailsFetcherProvider = caseDetailsFetcherProvider;
        this.fetchCaseDetailsUseCaseProvider = fetchCaseDetailsUseCaseProvider;
        this.checkCaseExistsUseCaseProvider = checkCaseExistsUseCaseProvider;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        this.caseActionUseCaseProvider = caseActionUseCaseProvider;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
        this.groupMemberFetchUseCaseProvider = groupMemberFetchUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Order: case delete, fetch case, case details fetcher, fetch case details, case exists
        // check, events, case action, group detail, group member fetch. Reordering fields or
        // constructor parameters does not change this list; only editing this call does.
        return new EvmeRiaViewModelUseCases(this.caseDeleteUseCaseProvider.get(), this.fetchCaseUseCaseProvider.get(), this.caseDetailsFetcherProvider.get(), this.fetchCaseDetailsUseCaseProvider.get(), this.checkCaseExistsUseCaseProvider.get(), this.eventsUseCaseProvider.get(), this.caseActionUseCaseProvider.get(), this.groupDetailUseCaseProvider.get(), this.groupMemberFetchUseCaseProvider.get());
    }
}
