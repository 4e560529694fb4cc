/*
 * Dagger factory that builds a new CallInviteViewModelUseCases on every get() call by pulling one
 * value from each of four stored providers.
 */
package app.callinvite;

import app.domain.provider.UserByPhoneFetcher;
import app.domain.provider.UserTokenProvider;
import app.inject.core.GetContactsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.FetchGroupMembersUseCase;

public final class GroupMembersFactory implements Factory {
    public final Provider<FetchGroupMembersUseCase> groupMembersProvider;

    public final Provider<UserTokenProvider> localUserJidProvider;

    public final Provider<GetContactsUseCase> contactsProvider;

    public final Provider<UserByPhoneFetcher> userByIdProvider;

    /**
     * Only stores the providers; none is called until get(), so each get() pulls fresh values and
     * any sharing between calls depends on how each provider is scoped.
     */
    public GroupMembersFactory(Provider<UserByPhoneFetcher> userByIdProvider, Provider<UserTokenProvider> localUserJidProvider, Provider<GetContactsUseCase> contactsProvider, Provider<FetchGroupMembersUseCase> groupMembersProvider) {
        this.userByIdProvider = userByIdProvider;
        this.localUserJidProvider = localUserJidProvider;
        this.contactsProvider = contactsProvider;
        this.groupMembersProvider = groupMembersProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's parameter order (user, local user JID, contacts, group members),
        // not the field declaration order.
        return new CallInviteViewModelUseCases(this.userByIdProvider.get(), this.localUserJidProvider.get(), this.contactsProvider.get(), this.groupMembersProvider.get());
    }
}
