package chat2;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import jp.co.prirevia.join.application.service.message.MessageApplicationService;
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;

@SuppressWarnings("unused")
public final class ChatViewModelFactory implements Factory {
    @NonNull
    public final Provider<List<String>> participantsProvider;
    @NonNull
    public final Provider<String> chatIdProvider;
    @NonNull
    public final Provider<ChatComparator> helperProvider;

    @NonNull
    public final Provider<MessageApplicationService> messageServiceProvider;
    @NonNull
    public final Provider<GetChatsUseCase> getChatsUseCaseProvider;

    @NonNull
    public final Provider<UiMessageFactory> extraProvider;

    /**
     * The raw Provider parameters are assigned to typed fields without a check. A provider of the
     * wrong type fails with ClassCastException only when get() runs.
     */
    public ChatViewModelFactory(@NonNull Provider participantsProvider,
                                @NonNull Provider chatIdProvider,
                                @NonNull Provider messageServiceProvider,
                                @NonNull Provider getChatsUseCaseProvider,
                                @NonNull Provider extraProvider) {
        this.participantsProvider = participantsProvider;
        this.chatIdProvider = chatIdProvider;
        // The helper is not injected. It always comes from the shared MessagingFactory, so each
        // get() receives a new ChatComparator.
        this.helperProvider = MessagingFactory.InstanceHolder.INSTANCE;
        this.messageServiceProvider = messageServiceProvider;
        this.getChatsUseCaseProvider = getChatsUseCaseProvider;
        this.extraProvider = extraProvider;
    }

    @NonNull
    @Override
    public Object get() {
        // Every provider is resolved on each call. The argument order must match the
        // MultiTargetMessageViewModelFactory constructor.
        return new MultiTargetMessageViewModelFactory(
                participantsProvider.get(),
                chatIdProvider.get(),
                helperProvider.get(),
                messageServiceProvider.get(),
                getChatsUseCaseProvider.get(),
                extraProvider.get()
        );
    }
}
