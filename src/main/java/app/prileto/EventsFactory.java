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
    public final Provider<CheckCaseExistsUseCase> attachmentProvider;

    public final Provider<CaseDeleteUseCase> evmeRiaProvider;

    public final Provider<FetchCaseUseCase> eventStateProvider;

    public final Provider<EventsUseCase> eventsUseCaseProvider;

    public final Provider<CaseActionUseCase> mediaProvider;

    public final Provider<CaseDetailsFetcher> noteProvider;

    public final Provider<GroupDetailUseCase> reminderProvider;

    public final Provider<GroupMemberFetchUseCase> reportProvider;

    public final Provider<FetchCaseDetailsUseCase> taskProvider;

    public EventsFactory(Provider<CaseDeleteUseCase> provider, Provider<FetchCaseUseCase> provider2, Provider<CaseDetailsFetcher> provider3, Provider<FetchCaseDetailsUseCase> provider4, Provider<CheckCaseExistsUseCase> provider5, Provider<EventsUseCase> provider6, Provider<CaseActionUseCase> provider7, Provider<GroupDetailUseCase> provider8, Provider<GroupMemberFetchUseCase> provider9) {
        this.evmeRiaProvider = provider;
        this.eventStateProvider = provider2;
        this.noteProvider = provider3;
        this.taskProvider = provider4;
        this.attachmentProvider = provider5;
        this.eventsUseCaseProvider = provider6;
        this.mediaProvider = provider7;
        this.reminderProvider = provider8;
        this.reportProvider = provider9;
    }

    @Override
    public final Object get() {
        // Arguments follow this class's constructor parameter order, not the field declaration
        // order. Keep the two in step when adding a use case.
        return new EvmeRiaViewModelUseCases(this.evmeRiaProvider.get(), this.eventStateProvider.get(), this.noteProvider.get(), this.taskProvider.get(), this.attachmentProvider.get(), this.eventsUseCaseProvider.get(), this.mediaProvider.get(), this.reminderProvider.get(), this.reportProvider.get());
    }
}
