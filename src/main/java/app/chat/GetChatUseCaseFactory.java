package app.chat;

import app.data.api.DraftStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;

import app.domain.provider.UserTokenProvider;

public final class GetChatUseCaseFactory implements Factory {
    public final Provider<DraftStore> chatProvider;
    public final Provider<UserTokenProvider> chatsProvider;

    public GetChatUseCaseFactory(Provider<DraftStore> chatProvider, Provider<UserTokenProvider> chatsProvider)  {

        this.chatProvider = chatProvider;
        this.chatsProvider = chatsProvider;

    }


    @Override
    public Object get() {
        // Builds a new GetChatUseCase per call, with chatProvider's value first and
        // chatsProvider's value second.
        return new GetChatUseCase(chatProvider.get(), chatsProvider.get());
    }
}
