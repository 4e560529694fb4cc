package app.usecase.factory;

import app.data.api.FileApi;
import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;

/**
 * groupContext fills groupRepositoryProvider and groupRepository fills memberRepositoryProvider.
 * get passes them to the use case in that order.
 */
public final class FetchGroupMembersFactory
        implements Factory {
    public final Provider<FileApi> groupRepositoryProvider;

    public final Provider<ProgressRepository> memberRepositoryProvider;

    public FetchGroupMembersFactory(Provider<FileApi> groupContext,
                                    Provider<ProgressRepository> groupRepository) {
        groupRepositoryProvider = groupContext;
        memberRepositoryProvider = groupRepository;
    }

    @Override
    public final Object get() {
        return new FetchGroupMembersUseCase(
                groupRepositoryProvider.get(),
                memberRepositoryProvider.get());
    }
}
