package app.casecreation;

import javax.inject.Provider;

import app.usecase.CaseDetailsFetcher;
import app.usecase.CaseListFetcher;
import app.usecase.CaseRepositoryHolder;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

public final class NotificationRouterFactory implements Factory {
    public final Provider<GroupDetailUseCase> taskRunnerProvider;
    public final Provider<CaseDetailsFetcher> messageRepositoryProvider;
    public final Provider<CaseListFetcher> subscriptionProvider;
    public final Provider<CaseRepositoryHolder> policyProvider;

    public NotificationRouterFactory(Provider<GroupDetailUseCase> taskRunnerProvider, Provider<CaseDetailsFetcher> messageRepositoryProvider, Provider<CaseListFetcher> subscriptionProvider, Provider<CaseRepositoryHolder> policyProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public final Object get() {
        // Builds the CaseCreationViewModelUseCases that type 0 of NotificationHandlerFactory
        // expects from its second provider. Arguments go by position, whatever the field names
        // say.
        return new CaseCreationViewModelUseCases(this.taskRunnerProvider.get(), this.messageRepositoryProvider.get(), this.subscriptionProvider.get(), this.policyProvider.get());
    }
}
