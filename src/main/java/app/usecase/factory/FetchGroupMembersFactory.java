/*
 * Supplies FetchGroupMembersUseCase instances to the Dagger graph. Each get call creates a new one
 * from the current values of its two providers.
 */
package app.usecase.factory;

import app.data.api.FileApi;
import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;

/**
 * get passes the group repository and the invitation repository to the use case in that order.
 */
public final class FetchGroupMembersFactory
        implements Factory {
    public final Provider<FileApi> groupRepositoryProvider;

    public final Provider<ProgressRepository> invitationRepositoryProvider;

    public FetchGroupMembersFactory(Provider<FileApi> groupRepositoryProvider,
                                    Provider<ProgressRepository> invitationRepositoryProvider) {
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.invitationRepositoryProvider = invitationRepositoryProvider;
    }

    /**
     * Nothing is cached here, so each call also asks both providers again. Whether the
     * repositories are shared across use cases depends on how those providers are scoped.
     */
    @Override
    public final Object get() {
        return new FetchGroupMembersUseCase(
                groupRepositoryProvider.get(),
                invitationRepositoryProvider.get());
    }
}
