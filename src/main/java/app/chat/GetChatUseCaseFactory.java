/*
 * Dagger factory that builds a GetChatUseCase from a DraftStore provider and a UserTokenProvider
 * provider, pulling a fresh value from each provider on every get().
 */
package app.chat;

import app.data.api.DraftStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;

import app.domain.provider.UserTokenProvider;

public final class GetChatUseCaseFactory implements Factory {
    public final Provider<DraftStore> chatRepositoryProvider;
    public final Provider<UserTokenProvider> localUserJidProvider;

    /**
     * Only stores both providers; neither is called until get() runs.
     */
    public GetChatUseCaseFactory(Provider<DraftStore> chatRepositoryProvider, Provider<UserTokenProvider> localUserJidProvider)  {

        this.chatRepositoryProvider = chatRepositoryProvider;
        this.localUserJidProvider = localUserJidProvider;

    }


    @Override
    public Object get() {
        // Builds a new GetChatUseCase per call, with chatRepositoryProvider's value first and
        // localUserJidProvider's value second.
        return new GetChatUseCase(chatRepositoryProvider.get(), localUserJidProvider.get());
    }
}
