/*
 * Dagger factory that assembles a ChatRepositoryImpl from four typed providers: an
 * InvitationStore, a ParticipantRepository, a UserApi and a SessionCleaner. The constructor only
 * stores them, and each get() resolves all four and passes them by position.
 */
package app.draft;

import app.data.api.SessionCleaner;
import app.data.api.UserApi;

import dagger.internal.Factory;

import app.chat.factory.InvitationStore;

import javax.inject.Provider;

import jp.co.prirevia.join.data.repository.chat.ChatRepositoryImpl;

import participants.ParticipantRepository;

public final class ChatRepositoryFactory implements Factory {
    /**
     * Field names do not follow the types they hold; the generic type, not the name, decides which
     * argument slot each provider fills.
     */
    public final Provider<InvitationStore> localSourceProvider;
    public final Provider<ParticipantRepository> remoteSourceProvider;
    public final Provider<UserApi> userRepositoryProvider;
    public final Provider<SessionCleaner> chatMessageRepositoryProvider;

    public ChatRepositoryFactory(Provider<InvitationStore>  localSourceProvider,
                                 Provider<ParticipantRepository> remoteSourceProvider,
                                 Provider<UserApi> userRepositoryProvider,
                                 Provider<SessionCleaner> chatMessageRepositoryProvider)  {

        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;

    }


    @Override
    public Object get() {
        // Providers are resolved left to right, once per call, and the argument order must match
        // ChatRepositoryImpl's constructor.
        return new ChatRepositoryImpl(
                localSourceProvider.get(),
                remoteSourceProvider.get(),
                userRepositoryProvider.get(),
                chatMessageRepositoryProvider.get()
        );
    }
}
