/*
 * Dagger factory that builds a MultiTargetMessageViewModelFactory from six providers. The
 * constructor receives five of them and takes the comparator provider from the shared
 * ChatComparatorFactory. No provider is resolved until get() runs.
 */
package chat2;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import jp.co.prirevia.join.application.service.message.MessageApplicationService;
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;

@SuppressWarnings("unused")
public final class MultiTargetMessageViewModelFactoryProvider implements Factory {
    @NonNull
    public final Provider<List<String>> chatIdentifiersProvider;
    @NonNull
    public final Provider<String> initialMessageTextProvider;
    @NonNull
    public final Provider<ChatComparator> chatComparatorProvider;

    @NonNull
    public final Provider<MessageApplicationService> messageServiceProvider;
    @NonNull
    public final Provider<GetChatsUseCase> getChatsUseCaseProvider;

    @NonNull
    public final Provider<UiMessageFactory> messageBuilderProvider;

    /**
     * Parameters are raw Provider types assigned to generically typed fields, so a provider
     * yielding the wrong type is only caught when get() passes its value on, as a
     * ClassCastException.
     */
    public MultiTargetMessageViewModelFactoryProvider(@NonNull Provider chatIdentifiersProvider,
                                @NonNull Provider initialMessageTextProvider,
                                @NonNull Provider messageServiceProvider,
                                @NonNull Provider getChatsUseCaseProvider,
                                @NonNull Provider messageBuilderProvider) {
        this.chatIdentifiersProvider = chatIdentifiersProvider;
        this.initialMessageTextProvider = initialMessageTextProvider;
        // The comparator is not injected. It always comes from the shared ChatComparatorFactory, so each
        // get() receives a new ChatComparator.
        this.chatComparatorProvider = ChatComparatorFactory.InstanceHolder.INSTANCE;
        this.messageServiceProvider = messageServiceProvider;
        this.getChatsUseCaseProvider = getChatsUseCaseProvider;
        this.messageBuilderProvider = messageBuilderProvider;
    }

    @NonNull
    @Override
    public Object get() {
        // Every call resolves all six providers again and builds a new factory. The comparator
        // goes third, between the initial text and the message service, even though this class's
        // constructor does not take it.
        return new MultiTargetMessageViewModelFactory(
                chatIdentifiersProvider.get(),
                initialMessageTextProvider.get(),
                chatComparatorProvider.get(),
                messageServiceProvider.get(),
                getChatsUseCaseProvider.get(),
                messageBuilderProvider.get()
        );
    }
}
