package app.callinvite;

import app.domain.provider.UserByPhoneFetcher;
import app.domain.provider.UserTokenProvider;
import app.inject.core.GetContactsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;

/**
 * Builds a new CallInviteViewModelUseCases on every get(), taking each dependency from its
 * provider at that moment.
 */
public final class GroupMembersFactory implements Factory {
    public final Provider<FetchGroupMembersUseCase> fetchUseCaseProvider;

    public final Provider<UserTokenProvider> groupProvider;

    public final Provider<GetContactsUseCase> settingsProvider;

    public final Provider<UserByPhoneFetcher> profileProvider;

    public GroupMembersFactory(Provider<UserByPhoneFetcher> provider, Provider<UserTokenProvider> provider2, Provider<GetContactsUseCase> provider3, Provider<FetchGroupMembersUseCase> provider4) {
        this.profileProvider = provider;
        this.groupProvider = provider2;
        this.settingsProvider = provider3;
        this.fetchUseCaseProvider = provider4;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's parameter order (profile, group, settings, fetch),
        // not the field declaration order.
        return new CallInviteViewModelUseCases(this.profileProvider.get(), this.groupProvider.get(), this.settingsProvider.get(), this.fetchUseCaseProvider.get());
    }
}
